/*
 * Binds the warn type row holder's check indicator and title fields to views found in the row
 * layout, and clears both fields again on unbind.
 */
package lv.tele2.app.main.overview.credit.listselector;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class WarnTypeItem$ViewHolder_ViewBinding implements Unbinder {
  private WarnTypeItem.ViewHolder target;

  public WarnTypeItem$ViewHolder_ViewBinding(WarnTypeItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is absent or of another type, so the row layout
    // must contain both ids with these view types.
    target.checkIndicatorView = Utils.findRequiredViewAsType(source, R.id.check_indicator, "field 'checkIndicatorView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'titleView'", Tele2TextView.class);
  }

  @Override
  public void unbind() {
    WarnTypeItem.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIndicatorView = null;
    target.titleView = null;
  }
}
