/*
 * Binds the Vas list screen layout: a CoordinatorLayout root with an app bar, a toolbar, a top
 * notification, a RecyclerView and an empty-state text. inflate builds the layout from its
 * resource and passes the root to bind. bind looks up the children by id in a fixed order and
 * throws a NullPointerException naming the first missing id. The layout field is the root itself,
 * not a child found by lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;
import androidx.viewbinding.ViewBindings;

public final class VasListControllerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final Tele2TextView emptyText;

  /**
   * Looked up by the recyclerEmptyView id, while emptyText comes from the separate emptyView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Tele2Toolbar toolbar;

  @NonNull
  public final TopNotification topNotification;

  private VasListControllerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout layout, @NonNull Tele2TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull Tele2Toolbar toolbar,
      @NonNull TopNotification topNotification) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layout = layout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topNotification = topNotification;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasListControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, which is the view bind expects;
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.controller_vas_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasListControllerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks here, skipping the constructor; id keeps the id of that lookup for
    // the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast follows the app bar lookup. A missing app bar is reported first, but a root of
      // another type throws ClassCastException before the remaining children are searched.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.emptyView;
      Tele2TextView emptyText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerEmptyView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topNotification;
      TopNotification topNotification =
          (TopNotification) ViewBindings.findChildViewById(rootView, id);
      if (topNotification == null) {
        break missingId;
      }

      return new VasListControllerBinding((CoordinatorLayout) rootView, appBar, layout, emptyText,
          recyclerView, toolbar, topNotification);
    }
    // For example, if every child except the top notification is found, id stays
    // R.id.topNotification and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
