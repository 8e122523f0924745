/*
 * Binds the controller_my_vehicles screen layout: an app bar, a toolbar, an image, two text views,
 * a progress bar and a recycler list under a LinearLayout root. inflate builds the tree detached,
 * adds it to the parent if asked, then calls bind. bind looks up each child by id. It either
 * returns a binding that holds all seven or throws, naming the first id it could not find.
 */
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
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the my vehicles controller layout.
 */
public final class MyVehiclesBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView imageView;

  public final ProgressBar progressBar;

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
   * Some field names do not match the ids they are read from: imageView comes from
   * R.id.imageView3, progressBar from R.id.progress and recyclerView from R.id.recycler. Renaming
   * an id in the layout means updating the lookup here, not the field.
   */
  public static MyVehiclesBinding bind(final View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null check breaks out of this block it still
    // holds the id of the missing view. For example, a layout without the recycler leaves
    // R.id.recycler for the error message.
    missingId: {
      id = R.id.appBarLayout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.imageView3;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.progress;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tele2TextView;
      final Tele2TextView tele2TextView = ViewBindings.findChildViewById(rootView, R.id.tele2TextView);
      if (tele2TextView == null) {
        break missingId;
      }
      id = R.id.tele2TextView2;
      final Tele2TextView tele2TextView2 = ViewBindings.findChildViewById(rootView, R.id.tele2TextView2);
      if (tele2TextView2 == null) {
        break missingId;
      }
      id = R.id.tele2Toolbar;
      final Tele2Toolbar tele2Toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (tele2Toolbar == null) {
        break missingId;
      }
      return new MyVehiclesBinding((LinearLayout) rootView, appBarLayout, imageView, progressBar,
          recyclerView, tele2TextView, tele2TextView2, tele2Toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyVehiclesBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind
    // expects. A null parent together with attachToParent true fails at addView.
    final View view = inflater.inflate(R.layout.controller_my_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
