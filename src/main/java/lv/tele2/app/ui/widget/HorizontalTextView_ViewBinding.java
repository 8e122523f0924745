package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Looks up the title, subtitle and divider views by id in the source view and stores them on a
 * HorizontalTextView. The title and subtitle are checked against TextView. unbind nulls all three
 * fields, and a repeated unbind throws IllegalStateException.
 */
public class HorizontalTextView_ViewBinding implements Unbinder {
  private HorizontalTextView target;

  public HorizontalTextView_ViewBinding(HorizontalTextView target, View source) {
    this.target = target;

    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.subTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subTitleView, "field 'subTitleView'", TextView.class);
    // The divider is looked up as a plain View with no type check, because only TextView fields
    // need one.
    target.dividerView = butterknife.internal.Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    HorizontalTextView target = this.target;
    // A cleared target means bindings were already released, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.subTitleView = null;
    target.dividerView = null;
  }
}
