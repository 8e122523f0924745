/*
 * Reuses TerminateDatePickerView with no added behavior; Android calls the context-and-attributes
 * constructor when it inflates this view from an XML layout.
 */
package lv.tele2.app.menu.services.carinsurance.edit;

import android.content.Context;
import android.util.AttributeSet;

import lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView;

public class EditTerminateDatePickerView extends TerminateDatePickerView {
    public EditTerminateDatePickerView(Context context, AttributeSet attrs) { super(context, attrs);}
}
