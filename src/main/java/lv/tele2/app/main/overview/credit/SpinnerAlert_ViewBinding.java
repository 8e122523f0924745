/*
 * View binding for the spinner alert: it looks up the credit range spinner inside the given source
 * view by id and type, and its unbind method throws IllegalStateException on every call.
 */
package lv.tele2.app.main.overview.credit;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class SpinnerAlert_ViewBinding implements Unbinder {
  public SpinnerAlert_ViewBinding(SpinnerAlert target, View source) {
    AppCompatSpinner spinner = Utils.findRequiredViewAsType(source, R.id.dialog_credit_range_spinner, "field 'spinner'", AppCompatSpinner.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
