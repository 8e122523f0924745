/*
 * Binds one subscription item view, a LinearLayout root holding two images and three AppTextViews,
 * into typed fields. Only bind creates instances. It first takes the root itself as itemLayout,
 * then finds the five children in order and throws naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.AppTextView;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so itemLayout and getRoot give back one object.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView itemStatusView;

  @NonNull
  public final AppTextView payUntil;

  @NonNull
  public final AppTextView subTitleView;

  @NonNull
  public final AppTextView titleView;

  private SubscriptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView downloadIcon,
      @NonNull ImageView itemStatusView, @NonNull AppTextView payUntil,
      @NonNull AppTextView subTitleView, @NonNull AppTextView titleView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.downloadIcon = downloadIcon;
    this.itemStatusView = itemStatusView;
    this.payUntil = payUntil;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast runs before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException before any missing view can be reported, unlike in the other bindings.
   */
  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the item layout.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // id tracks the current lookup. If downloadIcon and itemStatusView exist but payUntil does
      // not, the message names payUntil, and subTitleView and titleView are never searched.
      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, R.id.downloadIcon);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.itemStatusView;
      ImageView itemStatusView = ViewBindings.findChildViewById(rootView, R.id.itemStatusView);
      if (itemStatusView == null) {
        break missingId;
      }

      id = R.id.payUntil;
      AppTextView payUntil = ViewBindings.findChildViewById(rootView, R.id.payUntil);
      if (payUntil == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      AppTextView subTitleView = ViewBindings.findChildViewById(rootView, R.id.subTitleView);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The same root object is passed twice, once cast as rootView and once as itemLayout.
      return new SubscriptionItemBinding((LinearLayout) rootView, itemLayout, downloadIcon,
          itemStatusView, payUntil, subTitleView, titleView);
    }
    // getResourceName converts the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
