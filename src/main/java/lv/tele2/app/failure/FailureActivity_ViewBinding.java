/*
 * Fills FailureActivity's changeHandler field from the view with that id, and clears the field on
 * unbind. findRequiredViewAsType fails if the view is absent or has another type. A second unbind
 * throws, because the first one nulls target.
 */
package lv.tele2.app.failure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.npdconcept.android.tele2.postpaid.R;

public class FailureActivity_ViewBinding implements Unbinder {
  private FailureActivity target;

  public FailureActivity_ViewBinding(FailureActivity target, View source) {
    this.target = target;

    target.changeHandler = Utils.findRequiredViewAsType(source, R.id.changeHandler, "field 'changeHandler'", ChangeHandlerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeHandler = null;
  }
}
