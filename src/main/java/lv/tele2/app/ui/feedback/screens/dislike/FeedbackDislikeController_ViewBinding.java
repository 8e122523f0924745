/*
 * Finds six views by id in the inflated layout, assigns them to the dislike controller's fields,
 * and nulls all of them on unbind.
 */
package lv.tele2.app.ui.feedback.screens.dislike;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class FeedbackDislikeController_ViewBinding implements Unbinder {
  private FeedbackDislikeController target;

  public FeedbackDislikeController_ViewBinding(FeedbackDislikeController target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is not found or the view has a
    // different type.
    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", ImageView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chatContainer, "field 'chatContainer'", FrameLayout.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", ImageView.class);
    target.editUserText = Utils.findRequiredViewAsType(source, R.id.editUserText, "field 'editUserText'", EditText.class);
    // bottomArea is looked up as a plain View, so its type is not checked.
    target.bottomArea = Utils.findRequiredView(source, R.id.bottomArea, "field 'bottomArea'");
  }

  @Override
  public void unbind() {
    FeedbackDislikeController target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationButton = null;
    target.chatRecyclerView = null;
    // Once chatContainer is null, the controller's layout listener sees it and skips updating the
    // scroll hint.
    target.chatContainer = null;
    target.buttonSend = null;
    target.editUserText = null;
    target.bottomArea = null;
  }
}
