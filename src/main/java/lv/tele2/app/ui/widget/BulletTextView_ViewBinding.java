/*
 * Butter Knife binding for BulletTextView that assigns its title, hint, bullet and info bubble
 * fields from the inflated layout and nulls them on unbind. findRequiredViewAsType throws
 * IllegalStateException when an id is missing or has a different type, and the quoted field name
 * goes into the message.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class BulletTextView_ViewBinding implements Unbinder
{
  private BulletTextView target;

  public BulletTextView_ViewBinding(BulletTextView target, View source)
  {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", Tele2TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.hint, "field 'hintView'", Tele2TextView.class);
    target.bulletView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.bullet, "field 'bulletView'", ImageView.class);
    target.infoBubbleView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.info_bubble, "field 'infoBubbleView'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    BulletTextView target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.hintView = null;
    target.bulletView = null;
    target.infoBubbleView = null;
  }
}
