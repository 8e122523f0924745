/*
 * Binds LoadingView's two Lottie views by id, failing if either is missing or has another type.
 * unbind clears both fields again.
 */
package lv.tele2.app.auth.loading;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  public LoadingView_ViewBinding(LoadingView target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LottieAnimationView.class);
    target.fadeOutView = Utils.findRequiredViewAsType(source, R.id.fade_out, "field 'fadeOutView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    LoadingView target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.fadeOutView = null;
  }
}
