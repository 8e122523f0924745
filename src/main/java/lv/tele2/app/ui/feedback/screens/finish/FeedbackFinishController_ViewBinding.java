/*
 * Finds navigationButton in the inflated layout and assigns it to the finish controller, then
 * clears it on unbind.
 */
package lv.tele2.app.ui.feedback.screens.finish;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class FeedbackFinishController_ViewBinding implements Unbinder {
  private FeedbackFinishController target;

  public FeedbackFinishController_ViewBinding(FeedbackFinishController target, View source) {
    this.target = target;

    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackFinishController target = this.target;
    // unbind can run only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationButton = null;
  }
}
