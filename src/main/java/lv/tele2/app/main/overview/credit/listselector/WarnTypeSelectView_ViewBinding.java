/*
 * Binds the selection screen's recycler field to the view with id recycler_view, and clears that
 * field again on unbind.
 */
package lv.tele2.app.main.overview.credit.listselector;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.RecyclerEmptyView;

import butterknife.internal.Utils;

public class WarnTypeSelectView_ViewBinding implements Unbinder {
  private WarnTypeSelectView target;

  public WarnTypeSelectView_ViewBinding(WarnTypeSelectView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // RecyclerEmptyView.
    target.recyclerEmptyView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerEmptyView'", RecyclerEmptyView.class);
  }

  @Override
  public void unbind() {
    WarnTypeSelectView target = this.target;
    // Nulling target first makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerEmptyView = null;
  }
}
