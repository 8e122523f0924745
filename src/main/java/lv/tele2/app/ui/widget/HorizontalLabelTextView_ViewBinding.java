/*
 * Butter Knife binding for HorizontalLabelTextView's label and title fields, which clears both on
 * unbind.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class HorizontalLabelTextView_ViewBinding implements Unbinder {
  private HorizontalLabelTextView target;

  public HorizontalLabelTextView_ViewBinding(HorizontalLabelTextView target, View source) {
    this.target = target;

    // Throws IllegalStateException if R.id.labelView is missing or is not the expected text view
    // type.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", Tele2TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", Tele2TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalLabelTextView target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.titleView = null;
  }
}
