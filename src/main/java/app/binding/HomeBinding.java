/*
 * Wraps the home screen layout, whose root is a DrawerLayout, in a holder with typed references to
 * the bottom navigation, content area, navigation menu, a nested filters drawer, the filters view
 * and a pager. bind fills the root-level drawer from the root itself. It finds the other children
 * by id in order and throws, naming the id, at the first one missing. inflate just creates the
 * tree and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.store.filters.ProductFiltersView;
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  private final DrawerLayout rootView;

  public final BottomNavigationView bottomNavigationView;

  public final ConstraintLayout content;

  /**
   * This is the same object as the root, not a separate child, so it can never be reported
   * missing.
   */
  public final DrawerLayout drawerLayout;

  public final AppDrawerMenu drawerMenu;

  public final DrawerLayout filtersDrawer;

  public final ProductFiltersView productFilters;

  public final ViewPager2 viewPager;

  private HomeBinding(DrawerLayout rootView,
      BottomNavigationView bottomNavigationView, ConstraintLayout content,
      DrawerLayout drawerLayout, AppDrawerMenu drawerMenu,
      DrawerLayout filtersDrawer, ProductFiltersView productFilters,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.filtersDrawer = filtersDrawer;
    this.productFilters = productFilters;
    this.viewPager = viewPager;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated unattached and added to parent only when attachToParent is true. In that
   * case parent must not be null.
   */
  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // The drawer is taken from the root by casting instead of by lookup, because the id lookups
      // search the root's children. The cast sits after two successful lookups, so a
      // non-DrawerLayout root fails here with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.drawerMenu;
      AppDrawerMenu drawerMenu = (AppDrawerMenu) ViewBindings.findChildViewById(rootView, R.id.drawerMenu);
      if (drawerMenu == null) {
        break missingId;
      }

      // This second DrawerLayout is a descendant found under the filtersDrawerLayout id, distinct
      // from the root drawer. The field name differs from the id.
      id = R.id.filtersDrawerLayout;
      DrawerLayout filtersDrawer = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.filtersDrawerLayout);
      if (filtersDrawer == null) {
        break missingId;
      }

      // The field productFilters is bound to the productFiltersMenu id, so renaming either side
      // must keep this pairing.
      id = R.id.productFiltersMenu;
      ProductFiltersView productFilters = (ProductFiltersView) ViewBindings.findChildViewById(rootView, R.id.productFiltersMenu);
      if (productFilters == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeBinding((DrawerLayout) rootView, bottomNavigationView, content, drawerLayout,
          drawerMenu, filtersDrawer, productFilters, viewPager);
    }
    // The message names the id left in id when the block broke out, which is always the first
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
