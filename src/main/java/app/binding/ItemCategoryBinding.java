/*
 * Wraps the item_category layout, whose root is itself a Button, so rootView and button refer to
 * the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.npdconcept.android.tele2.postpaid.R;

public final class ItemCategoryBinding {
    private final Button rootView;

    public final Button button;

    private ItemCategoryBinding(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    public Button getRoot() {
        return rootView;
    }

    public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No child lookup is needed. The explicit check gives a NullPointerException with the message
     * rootView, and a root that is not a Button throws ClassCastException at the cast.
     */
    public static ItemCategoryBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        Button button = (Button) rootView;

        return new ItemCategoryBinding((Button) rootView, button);
    }
}
