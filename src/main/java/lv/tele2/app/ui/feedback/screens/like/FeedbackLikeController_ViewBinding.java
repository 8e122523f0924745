/*
 * Finds the navigation button, chat list and input container in the inflated layout, assigns them
 * to the like controller's fields, and nulls them on unbind.
 */
package lv.tele2.app.ui.feedback.screens.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class FeedbackLikeController_ViewBinding implements Unbinder {
  private FeedbackLikeController target;

  public FeedbackLikeController_ViewBinding(FeedbackLikeController target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", ImageView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.containerChatInput = Utils.findRequiredViewAsType(source, R.id.containerChatInput, "field 'containerChatInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackLikeController target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the old views.
    target.navigationButton = null;
    target.chatRecyclerView = null;
    target.containerChatInput = null;
  }
}
