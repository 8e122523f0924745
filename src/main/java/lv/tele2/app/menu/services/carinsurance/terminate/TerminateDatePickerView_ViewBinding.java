/*
 * Finds the three child views of TerminateDatePickerView by id in the source view and stores them
 * in its fields, after the base binding has run. unbind clears those fields again, then unbinds
 * the base.
 */
package lv.tele2.app.menu.services.carinsurance.terminate;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.base.BaseTitleView_ViewBinding;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.calendar.CalendarPickerView;

public class TerminateDatePickerView_ViewBinding extends BaseTitleView_ViewBinding {
    private TerminateDatePickerView target;

    public TerminateDatePickerView_ViewBinding(TerminateDatePickerView target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing or the view has
        // another type, and the quoted field name is used in that message.
        target.calculateButton = Utils.findRequiredViewAsType(source,
                R.id.button_calculate, "field 'calculateButton'",
                Tele2Button.class);
        target.calendarPickerView = Utils.findRequiredViewAsType(source,
                R.id.calendar, "field 'calendarPickerView'",
                CalendarPickerView.class);
        target.infoBubbleView = Utils.findRequiredViewAsType(source,
                R.id.info_bubble,
                "field 'infoBubbleView'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null on the first call.
        TerminateDatePickerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.calculateButton = null;
        target.calendarPickerView = null;
        target.infoBubbleView = null;

        // This class's fields are cleared before the base binding is unbound.
        super.unbind();
    }
}
