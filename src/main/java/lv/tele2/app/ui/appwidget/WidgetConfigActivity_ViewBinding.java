/*
 * Fills WidgetConfigActivity's three AppCheckBox fields and its save button from views found by
 * id, with Utils throwing if any is missing or of another type; no click handlers are attached
 * here.
 */
package lv.tele2.app.ui.appwidget;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.AppCheckBox;

import butterknife.internal.Utils;

public final class WidgetConfigActivity_ViewBinding implements Unbinder {
  private WidgetConfigActivity target;

  public WidgetConfigActivity_ViewBinding(WidgetConfigActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so the layout must use AppCheckBox for these ids.
    target.checkBoxData = Utils.findRequiredViewAsType(source, R.id.checkBoxData, "field 'checkBoxData'", AppCheckBox.class);
    target.checkBoxCall = Utils.findRequiredViewAsType(source, R.id.checkBoxCall, "field 'checkBoxCall'", AppCheckBox.class);
    target.checkBoxSms = Utils.findRequiredViewAsType(source, R.id.checkBoxSms, "field 'checkBoxSms'", AppCheckBox.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    WidgetConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice; afterwards all
    // four activity fields are null.
    this.target = null;

    target.checkBoxData = null;
    target.checkBoxCall = null;
    target.checkBoxSms = null;
    target.saveButton = null;
  }
}
