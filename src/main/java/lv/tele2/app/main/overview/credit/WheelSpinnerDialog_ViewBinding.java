/*
 * View binding for the wheel spinner dialog: it looks up the wheel picker inside the given source
 * view by id and type, and its unbind method throws IllegalStateException on every call.
 */
package lv.tele2.app.main.overview.credit;

import android.view.View;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class WheelSpinnerDialog_ViewBinding implements Unbinder {
  public WheelSpinnerDialog_ViewBinding(WheelSpinnerDialog target, View source) {
    WheelPicker wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
