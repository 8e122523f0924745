/*
 * Gives typed, final references to the views of the invoice delivery edit layout, so callers need
 * no lookups of their own. Both inflate methods create the layout and pass its root to bind. bind
 * resolves the twelve required children by id in a fixed order and builds the object only when
 * every one is present; otherwise it throws, naming the first id it could not find. All references
 * are set once in the constructor, so a binding stays tied to the single view tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import lv.tele2.app.ui.widget.addressedit.AddressEditView;
import androidx.viewbinding.ViewBindings;

public final class InvoiceDeliveryEditBinding {
    public final AppBarLayout appBarLayout;
    public final Button buttonSave;
    public final Tele2NestedScrollView containerContent;
    public final LinearLayout containerServiceFee;
    public final ConstraintLayout containerSuccess;
    public final RecyclerEmptyView recyclerDeliveryOptions;
    /**
     * The layout root, taken from the view given to bind and cast there; it is private and reached
     * only through getRoot.
     */
    private final LinearLayout rootView;
    public final Tele2Toolbar tele2Toolbar;
    public final TextView textDeliveryDescription;
    public final Tele2Input textInputEmail;
    public final Tele2TextInputLayout textInputLayoutEmail;
    public final TextView textSuccess;
    public final AddressEditView viewAddressEdit;

    /**
     * Arguments are assigned by position, so bind must pass the views in exactly this order. Two
     * TextViews and two LinearLayouts share types, so swapping them would still compile and would
     * silently mix the fields up.
     */
    private InvoiceDeliveryEditBinding(LinearLayout linearLayout, AppBarLayout appBarLayout, Button button, Tele2NestedScrollView tele2NestedScrollView, LinearLayout linearLayout2, ConstraintLayout constraintLayout, RecyclerEmptyView recyclerEmptyView, Tele2Toolbar tele2Toolbar, TextView textView, Tele2Input tele2Input, Tele2TextInputLayout tele2TextInputLayout, TextView textView2, AddressEditView addressEditView) {
        this.rootView = linearLayout;
        this.appBarLayout = appBarLayout;
        this.buttonSave = button;
        this.containerContent = tele2NestedScrollView;
        this.containerServiceFee = linearLayout2;
        this.containerSuccess = constraintLayout;
        this.recyclerDeliveryOptions = recyclerEmptyView;
        this.tele2Toolbar = tele2Toolbar;
        this.textDeliveryDescription = textView;
        this.textInputEmail = tele2Input;
        this.textInputLayoutEmail = tele2TextInputLayout;
        this.textSuccess = textView2;
        this.viewAddressEdit = addressEditView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached shortcut: it passes no parent and false. Layout attributes on the root that need a
     * parent are then not resolved, and the returned root has no parent until the caller adds it.
     */
    public static InvoiceDeliveryEditBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    public static InvoiceDeliveryEditBinding inflateAttached(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build the root's layout
        // params from the parent, yet it still returns the root rather than the parent. If
        // attachToParent is true, viewGroup must not be null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.controller_invoice_delivery_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InvoiceDeliveryEditBinding bind(View view) {
        // i is set to each id just before that id's lookup, so when a lookup returns null, the
        // throw below reports exactly that view. Lookups stop at the first miss: if both
        // buttonSave and textSuccess are absent, only buttonSave is named.
        int i = R.id.appBarLayout;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
        // returns null when no match exists. The cast throws ClassCastException if the view with
        // this id has a different type.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.buttonSave;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonSave);
            if (button != null) {
                i = R.id.containerContent;
                Tele2NestedScrollView tele2NestedScrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(view, R.id.containerContent);
                if (tele2NestedScrollView != null) {
                    i = R.id.containerServiceFee;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.containerServiceFee);
                    if (linearLayout != null) {
                        i = R.id.containerSuccess;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.containerSuccess);
                        if (constraintLayout != null) {
                            i = R.id.recyclerDeliveryOptions;
                            RecyclerEmptyView recyclerEmptyView = (RecyclerEmptyView) ViewBindings.findChildViewById(view, R.id.recyclerDeliveryOptions);
                            if (recyclerEmptyView != null) {
                                i = R.id.tele2Toolbar;
                                Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(view, R.id.tele2Toolbar);
                                if (tele2Toolbar != null) {
                                    i = R.id.textDeliveryDescription;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textDeliveryDescription);
                                    if (textView != null) {
                                        i = R.id.textInputEmail;
                                        Tele2Input tele2Input = (Tele2Input) ViewBindings.findChildViewById(view, R.id.textInputEmail);
                                        if (tele2Input != null) {
                                            i = R.id.textInputLayoutEmail;
                                            Tele2TextInputLayout tele2TextInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayoutEmail);
                                            if (tele2TextInputLayout != null) {
                                                i = R.id.textSuccess;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textSuccess);
                                                if (textView2 != null) {
                                                    i = R.id.viewAddressEdit;
                                                    AddressEditView addressEditView = (AddressEditView) ViewBindings.findChildViewById(view, R.id.viewAddressEdit);
                                                    if (addressEditView != null) {
                                                        // The root is cast to LinearLayout only here, after
                                                        // every child was found. A layout with another root
                                                        // type passes all lookups and then throws
                                                        // ClassCastException at this point.
                                                        return new InvoiceDeliveryEditBinding((LinearLayout) view, appBarLayout, button, tele2NestedScrollView, linearLayout, constraintLayout, recyclerEmptyView, tele2Toolbar, textView, tele2Input, tele2TextInputLayout, textView2, addressEditView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName expands the id to its
        // package:type/entry form, so a missing textSuccess gives a message ending in
        // id/textSuccess.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
