package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R.ViewIds;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2TextView;
import views.ViewFinder;

/**
 * Binding for the my vehicles controller layout.
 */
public final class MyVehiclesBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Bound from the ID imageView3, not imageView.
   */
  public final ImageView imageView;

  /**
   * Bound from the ID progress.
   */
  public final ProgressBar progressBar;

  /**
   * Bound from the ID recycler.
   */
  public final RecyclerView recyclerView;

  public final Tele2TextView tele2TextView;

  public final Tele2TextView tele2TextView2;

  public final Tele2Toolbar tele2Toolbar;

  private MyVehiclesBinding(final LinearLayout rootView,
      final AppBarLayout appBarLayout, final ImageView imageView,
      final ProgressBar progressBar, final RecyclerView recyclerView,
      final Tele2TextView tele2TextView, final Tele2TextView tele2TextView2,
      final Tele2Toolbar tele2Toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tele2TextView = tele2TextView;
    this.tele2TextView2 = tele2TextView2;
    this.tele2Toolbar = tele2Toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the seven required children in order. The first missing one aborts with a
   * NullPointerException naming its resource, and a root that is not a LinearLayout fails at the
   * final cast.
   */
  public static MyVehiclesBinding bind(final View rootView) {
    // Tracks the ID being looked up so the message after a break names the right view.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      final AppBarLayout appBarLayout = ViewFinder.find(rootView, ViewIds.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
      id = ViewIds.imageView3;
      final ImageView imageView = ViewFinder.find(rootView, ViewIds.imageView3);
      if (imageView == null) {
        break missingId;
      }
      id = ViewIds.progress;
      final ProgressBar progressBar = ViewFinder.find(rootView, ViewIds.progress);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewIds.recycler;
      final RecyclerView recyclerView = ViewFinder.find(rootView, ViewIds.recycler);
      if (recyclerView == null) {
        break missingId;
      }
      id = ViewIds.tele2TextView;
      final Tele2TextView tele2TextView = ViewFinder.find(rootView, ViewIds.tele2TextView);
      if (tele2TextView == null) {
        break missingId;
      }
      id = ViewIds.tele2TextView2;
      final Tele2TextView tele2TextView2 = ViewFinder.find(rootView, ViewIds.tele2TextView2);
      if (tele2TextView2 == null) {
        break missingId;
      }
      id = ViewIds.tele2Toolbar;
      final Tele2Toolbar tele2Toolbar = ViewFinder.find(rootView, ViewIds.tele2Toolbar);
      if (tele2Toolbar == null) {
        break missingId;
      }
      return new MyVehiclesBinding((LinearLayout) rootView, appBarLayout, imageView, progressBar,
          recyclerView, tele2TextView, tele2TextView2, tele2Toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates controller_my_vehicles without attaching, then adds it to parent only if
   * attachToParent is true, then binds.
   */
  public static MyVehiclesBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.controller_my_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
