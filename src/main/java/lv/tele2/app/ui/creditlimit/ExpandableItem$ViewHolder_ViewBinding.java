/*
 * Assigns the drop-down container, value text and expand arrow of ExpandableItem.ViewHolder from
 * views found by id, with Utils throwing if any is missing or has another type. unbind nulls all
 * three, and a second unbind throws IllegalStateException because target is already cleared.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class ExpandableItem$ViewHolder_ViewBinding implements Unbinder {

    private ExpandableItem.ViewHolder target;

    public ExpandableItem$ViewHolder_ViewBinding(ExpandableItem.ViewHolder target, View source) {
        this.target = target;

        target.dropDownContainer = Utils.findRequiredViewAsType(source, R.id.dropDownContainer, "field 'dropDownContainer'", ConstraintLayout.class);
        target.dropDownValue = Utils.findRequiredViewAsType(source, R.id.dropDownValue, "field 'dropDownValue'", Tele2TextView.class);
        // The arrow must be an ImageView; ExpandableItem animates its rotation when expanding and
        // collapsing.
        target.dropDownExpand = Utils.findRequiredViewAsType(source, R.id.dropDownExpand, "field 'dropDownExpand'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExpandableItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dropDownContainer = null;
        target.dropDownValue = null;
        target.dropDownExpand = null;
    }
}
