package lv.tele2.app.failure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;

/**
 * Fills UpdateScreen's nextButton from the view with id next, and fails if that view is missing or
 * has the wrong type. unbind clears the field once; calling it again throws.
 */
public class UpdateScreen_ViewBinding implements Unbinder {
  private UpdateScreen target;

  public UpdateScreen_ViewBinding(UpdateScreen target, View source) {
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextButton'", Tele2Button.class);
  }

  @Override
  public void unbind() {
    UpdateScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
  }
}
