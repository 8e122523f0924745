/*
 * Binds a coordinator-layout screen holding an app bar, a toolbar, a top notification and a
 * RecyclerView. It does this either by inflating its layout through inflate or by wrapping an
 * existing tree with bind. The root doubles as the container field, so getRoot and container
 * return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.TopNotification;

import androidx.viewbinding.ViewBindings;

public final class CreditLimitBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout container;

  public final RecyclerView recyclerView;

  public final Tele2Toolbar tele2Toolbar;

  public final TopNotification topNotification;

  private CreditLimitBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, CoordinatorLayout container,
      RecyclerView recyclerView, Tele2Toolbar tele2Toolbar,
      TopNotification topNotification) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.recyclerView = recyclerView;
    this.tele2Toolbar = tele2Toolbar;
    this.topNotification = topNotification;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so attachToParent alone controls attachment; when it is true,
   * parent must be non-null because addView is called on it directly.
   */
  public static CreditLimitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_credit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditLimitBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is not looked up by id because findChildViewById searches only its descendants.
      // It is cast here, after appBarLayout is found, so a root that is not a CoordinatorLayout
      // throws ClassCastException before recyclerView is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tele2Toolbar == null) {
        break missingId;
      }

      id = R.id.topNotification;
      TopNotification topNotification = (TopNotification) ViewBindings.findChildViewById(rootView, id);
      if (topNotification == null) {
        break missingId;
      }

      return new CreditLimitBinding((CoordinatorLayout) rootView, appBarLayout, container,
          recyclerView, tele2Toolbar, topNotification);
    }
    // id still holds the failed lookup here, so a layout lacking topNotification reports that id
    // even though the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
