/*
 * Binds the support center layout, whose root is the app's drawer layout. inflate creates the view
 * tree and hands it to bind. bind looks up eight children by id and reuses the root itself as
 * drawerLayout. A missing child stops binding with a NullPointerException naming the first absent
 * id. The two RecyclerViews, the filter view and the ComposeView tabs are exposed as public final
 * fields for screen code to configure.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.customersupport.ticketlist.TicketFiltersView;
import lv.tele2.app.ui.widget.AppDrawerLayout;
import androidx.viewbinding.ViewBindings;

public final class SupportCenterBinding {
  /**
   * Same object as drawerLayout; both are set from the view passed to bind.
   */
  private final AppDrawerLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView buttonFilters;

  public final ComposeView composeTabs;

  public final LinearLayout container;

  public final LinearLayout containerNoNotifications;

  /**
   * Never looked up by id, so it cannot trigger the missing-view error; it is the root cast to the
   * drawer type.
   */
  public final AppDrawerLayout drawerLayout;

  public final TicketFiltersView filtersView;

  public final RecyclerView recyclerActiveTickets;

  public final RecyclerView recyclerNotifications;

  private SupportCenterBinding(AppDrawerLayout rootView, AppBarLayout appBar,
      ImageView buttonFilters, ComposeView composeTabs, LinearLayout container,
      LinearLayout containerNoNotifications, AppDrawerLayout drawerLayout,
      TicketFiltersView filtersView, RecyclerView recyclerActiveTickets,
      RecyclerView recyclerNotifications) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonFilters = buttonFilters;
    this.composeTabs = composeTabs;
    this.container = container;
    this.containerNoNotifications = containerNoNotifications;
    this.drawerLayout = drawerLayout;
    this.filtersView = filtersView;
    this.recyclerActiveTickets = recyclerActiveTickets;
    this.recyclerNotifications = recyclerNotifications;
  }

  public AppDrawerLayout getRoot() {
    return rootView;
  }

  public static SupportCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView attaches when requested,
    // and a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.controller_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportCenterBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up under R.id.appbar, not an id named after the appBar field.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonFilters;
      ImageView buttonFilters = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonFilters == null) {
        break missingId;
      }

      id = R.id.composeTabs;
      ComposeView composeTabs = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeTabs == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerNoNotifications;
      LinearLayout containerNoNotifications = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoNotifications == null) {
        break missingId;
      }

      // Cast here, between the lookups, so a root of another type throws ClassCastException before
      // filtersView and the recyclers are searched, even if they are missing.
      AppDrawerLayout drawerLayout = (AppDrawerLayout) rootView;

      id = R.id.filtersView;
      // The view under this id must be the ticket filters view class, or the cast throws
      // ClassCastException.
      TicketFiltersView filtersView = (TicketFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = R.id.recyclerActiveTickets;
      RecyclerView recyclerActiveTickets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerActiveTickets == null) {
        break missingId;
      }

      id = R.id.recyclerNotifications;
      RecyclerView recyclerNotifications = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      // Repeats the root cast already done for drawerLayout, so getRoot and drawerLayout return
      // the same view.
      return new SupportCenterBinding((AppDrawerLayout) rootView, appBar, buttonFilters,
          composeTabs, container, containerNoNotifications, drawerLayout, filtersView,
          recyclerActiveTickets, recyclerNotifications);
    }
    // Only the first missing id in lookup order is reported; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
