/*
 * Gives typed access to the data buckets screen layout: a LinearLayout root holding an app bar, a
 * toolbar, a RecyclerView, an empty-state text and a top notification view. inflate builds the
 * layout from its resource and hands the root to bind. bind looks up the five children in order
 * and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. Because the order is fixed, only the first missing view is reported even when
 * several are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;
import androidx.viewbinding.ViewBindings;

public final class DataBucketsControllerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Tele2Toolbar toolbar;

  @NonNull
  public final Tele2TextView emptyText;

  @NonNull
  public final TopNotification topNotification;

  private DataBucketsControllerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull Tele2Toolbar toolbar, @NonNull Tele2TextView emptyText,
      @NonNull TopNotification topNotification) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.topNotification = topNotification;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataBucketsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root instead of parent, which is the view bind
    // needs; parent is still used for the layout parameters.
    View root = inflater.inflate(R.layout.controller_data_buckets, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataBucketsControllerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any break skips the constructor call and reaches the throw, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textEmptyBuckets;
      Tele2TextView emptyText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.topNotification;
      TopNotification topNotification =
          (TopNotification) ViewBindings.findChildViewById(rootView, id);
      if (topNotification == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type raises ClassCastException only
      // after all five children have been found.
      return new DataBucketsControllerBinding((LinearLayout) rootView, appBar, recyclerView,
          toolbar, emptyText, topNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
