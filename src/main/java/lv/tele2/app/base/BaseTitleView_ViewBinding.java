/*
 * Binds BaseTitleView's toolbar field to R.id.tele2Toolbar, throwing if it is missing or not a
 * Tele2Toolbar. unbind nulls it and throws IllegalStateException on a second call.
 */
package lv.tele2.app.base;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

import butterknife.internal.Utils;

public class BaseTitleView_ViewBinding implements Unbinder {
  private BaseTitleView target;

  public BaseTitleView_ViewBinding(BaseTitleView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tele2Toolbar, "field 'title'", Tele2Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
