/*
 * Attaches the launcher activity's loading view from the R.id.loading_view view in a given root
 * view. unbind() drops that reference once and throws if it is called again.
 */
package lv.tele2.app.launcher;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.loading.LoadingView;

import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // This lookup throws if the view is absent or is not a LoadingView.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // Calling unbind() a second time is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
