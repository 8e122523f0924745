/*
 * Looks up the changeHandler container in the inflated layout and assigns it to the activity, then
 * clears it again on unbind.
 */
package lv.tele2.app.ui.feedback;

import android.view.View;

import butterknife.Unbinder;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.changeHandler = Utils.findRequiredViewAsType(source, R.id.changeHandler, "field 'changeHandler'", ChangeHandlerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeHandler = null;
  }
}
