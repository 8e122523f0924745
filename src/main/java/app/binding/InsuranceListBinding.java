/*
 * Binds the insurance list layout, R.layout.controller_insurance_list, to typed view references.
 * inflate builds the view tree, attaches it only when asked, and hands it to bind. bind looks up
 * five required children by id and throws a NullPointerException naming the first one absent. The
 * returned holder keeps those references plus the root, so callers reach views through fields
 * instead of repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;

public final class InsuranceListBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  /**
   * Same object as root, because bind fills both from the one rootView cast.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final Tele2TextView emptyView;

  public final RecyclerView recyclerEmptyView;

  public final Tele2Toolbar toolbar;

  public final TopNotification topNotification;

  private InsuranceListBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout, Tele2TextView emptyView, RecyclerView recyclerEmptyView,
      Tele2Toolbar toolbar, TopNotification topNotification) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.recyclerEmptyView = recyclerEmptyView;
    this.toolbar = toolbar;
    this.topNotification = topNotification;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a CoordinatorLayout; the cast throws ClassCastException once the app bar is
   * found. Lookups run in a fixed order and stop at the first null. For example, if appBarLayout
   * and emptyView exist but recyclerEmptyView does not, id is R.id.recyclerEmptyView when the
   * chain ends, and the message names it.
   */
  public static InsuranceListBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout != null) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        id = R.id.emptyView;
        Tele2TextView emptyView = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.emptyView);
        if (emptyView != null) {
          id = R.id.recyclerEmptyView;
          RecyclerView recyclerEmptyView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerEmptyView);
          if (recyclerEmptyView != null) {
            id = R.id.tele2Toolbar;
            // The toolbar field is filled from the tele2Toolbar id, so the field name and the id
            // differ.
            Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
            if (toolbar != null) {
              id = R.id.topNotification;
              TopNotification topNotification = (TopNotification) ViewBindings.findChildViewById(rootView, R.id.topNotification);
              if (topNotification != null) {
                return new InsuranceListBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout, emptyView, recyclerEmptyView, toolbar, topNotification);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InsuranceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view, and makes inflate
    // return the layout's own root for bind. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.controller_insurance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
