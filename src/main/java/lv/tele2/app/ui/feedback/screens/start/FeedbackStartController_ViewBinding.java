/*
 * Butter Knife binding that fills the controller's four @BindView fields from the inflated root
 * view and clears them on unbind. findRequiredViewAsType throws IllegalStateException when an id
 * is missing from the layout or has a different view type, and the quoted field name goes into
 * that message. Each layout id must therefore match the declared field type.
 */
package lv.tele2.app.ui.feedback.screens.start;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class FeedbackStartController_ViewBinding implements Unbinder
{
  private FeedbackStartController target;

  public FeedbackStartController_ViewBinding(FeedbackStartController target, View source)
  {
    this.target = target;

    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", ImageView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chatContainer, "field 'chatContainer'", FrameLayout.class);
    target.containerChatInput = Utils.findRequiredViewAsType(source, R.id.containerChatInput, "field 'containerChatInput'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    FeedbackStartController target = this.target;
    // target is set to null after the first unbind, so a second unbind fails here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationButton = null;
    target.chatRecyclerView = null;
    target.chatContainer = null;
    target.containerChatInput = null;
  }
}
