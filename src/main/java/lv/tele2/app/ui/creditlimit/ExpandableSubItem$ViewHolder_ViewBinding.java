/*
 * Throws through Utils when either view is absent or of a different type, and setting target to
 * null before clearing fields makes a second unbind throw IllegalStateException.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

/**
 * Binds container and title, with title using the same R id as the holder annotation.
 * unbind nulls both.
 */
public class ExpandableSubItem$ViewHolder_ViewBinding implements Unbinder {

    private ExpandableSubItem.ViewHolder target;

    public ExpandableSubItem$ViewHolder_ViewBinding(ExpandableSubItem.ViewHolder target, View source) {
        this.target = target;

        // The container is the view that receives the sub-item's click listener, so the layout
        // must give it this id.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'title'", Tele2TextView.class);
    }

    @Override
    public void unbind() {
        ExpandableSubItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
    }
}
