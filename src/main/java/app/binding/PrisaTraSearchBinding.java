/*
 * Inflates controller_phone_repair_search into a LinearLayout root and binds three required
 * children: a LinearLayout, a RecyclerEmptyView and a Tele2Input. Only the three-argument inflate
 * is offered, and it always finishes in bind. bind throws, naming the first missing id, before any
 * instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2Input;

public final class PrisaTraSearchBinding {
    private final LinearLayout rootView;

    public final LinearLayout containerNoRepairs;

    public final RecyclerEmptyView recyclerRepairs;

    public final Tele2Input textEditSearch;

    private PrisaTraSearchBinding(LinearLayout rootView, LinearLayout containerNoRepairs,
            RecyclerEmptyView recyclerRepairs, Tele2Input textEditSearch) {
        this.rootView = rootView;
        this.containerNoRepairs = containerNoRepairs;
        this.recyclerRepairs = recyclerRepairs;
        this.textEditSearch = textEditSearch;
    }

    /**
     * Ids are checked in the order containerNoRepairs, recyclerRepairs, textEditSearch. If the
     * first two are both missing, the message names containerNoRepairs.
     */
    public static PrisaTraSearchBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.containerNoRepairs;
            LinearLayout containerNoRepairs = ViewBindings.findChildViewById(rootView, R.id.containerNoRepairs);
            if (containerNoRepairs == null) {
                break missingId;
            }

            id = R.id.recyclerRepairs;
            RecyclerEmptyView recyclerRepairs = ViewBindings.findChildViewById(rootView, R.id.recyclerRepairs);
            if (recyclerRepairs == null) {
                break missingId;
            }

            id = R.id.textEditSearch;
            Tele2Input textEditSearch = ViewBindings.findChildViewById(rootView, R.id.textEditSearch);
            if (textEditSearch == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass, so a missing child is reported
            // before a root of the wrong type would be.
            return new PrisaTraSearchBinding((LinearLayout) rootView, containerNoRepairs, recyclerRepairs, textEditSearch);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflater is never asked to attach the view itself. The root is added to parent only when
     * attachToParent is true, so parent must be non-null in that case.
     */
    public static PrisaTraSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_phone_repair_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
