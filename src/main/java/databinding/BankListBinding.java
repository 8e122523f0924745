/*
 * Holds typed references to the controller_bank_list layout's root and its five child views, found
 * once so that callers read fields instead of doing lookups. inflate builds the layout and passes
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Input;

/**
 * A view binding class for the layout {@code R.layout.controller_bank_list}.
 */
public final class BankListBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final Tele2Toolbar toolbar;
    @NonNull public final View focusView;
    @NonNull public final Tele2Input textEditInvoiceAmount;
    @NonNull public final TextView chooseBankTitle;
    @NonNull public final RecyclerView bankList;

    private BankListBinding(@NonNull LinearLayout root, @NonNull Tele2Toolbar toolbar,
                            @NonNull View focusView, @NonNull Tele2Input textEditInvoiceAmount,
                            @NonNull TextView chooseBankTitle, @NonNull RecyclerView bankList) {
        this.root = root;
        this.toolbar = toolbar;
        this.focusView = focusView;
        this.textEditInvoiceAmount = textEditInvoiceAmount;
        this.chooseBankTitle = chooseBankTitle;
        this.bankList = bankList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so that the layout's own root comes back
        // rather than the parent. When attachToParent is true, it is added by hand, so parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.controller_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it still holds the id of the first view not
        // found. The checks run toolbar, focusView, textEditInvoiceAmount, chooseBankTitle,
        // bankList, and only that first missing id is reported.
        missingId: {
            id = R.id.toolbar;
            Tele2Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.focusView;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }
            id = R.id.textEditInvoiceAmount;
            Tele2Input textEditInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
            if (textEditInvoiceAmount == null) {
                break missingId;
            }
            id = R.id.chooseBankTitle;
            TextView chooseBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (chooseBankTitle == null) {
                break missingId;
            }
            id = R.id.bankList;
            RecyclerView bankList = ViewBindings.findChildViewById(rootView, id);
            if (bankList == null) {
                break missingId;
            }
            // The root view must be a LinearLayout, or this cast throws ClassCastException even
            // though all five children were found.
            return new BankListBinding((LinearLayout) rootView, toolbar, focusView,
                    textEditInvoiceAmount, chooseBankTitle, bankList);
        }
        // The numeric id is turned into its resource name for the message; this line is reached
        // only through one of the breaks above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
