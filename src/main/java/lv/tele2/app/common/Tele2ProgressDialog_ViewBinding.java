/*
 * Connects the dialog's title field to the R.id.title view in a given root view. unbind() clears
 * that reference once, and throws on any later call.
 */
package lv.tele2.app.common;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class Tele2ProgressDialog_ViewBinding implements Unbinder {
  private Tele2ProgressDialog target;

  public Tele2ProgressDialog_ViewBinding(Tele2ProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Tele2TextView, so a
    // bad layout fails here and not on first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", Tele2TextView.class);
  }

  @Override
  public void unbind() {
    Tele2ProgressDialog target = this.target;
    // A second unbind() is treated as a usage error and is not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
