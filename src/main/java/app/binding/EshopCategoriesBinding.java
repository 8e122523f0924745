/*
 * Wraps the e-shop categories screen layout in a holder with typed references to its drawer
 * toggle, app bar, notification badge, list and toolbar title. inflate creates the tree and
 * delegates to bind. bind looks up the five children in a fixed order and builds the holder only
 * if all are found. Otherwise it throws an exception naming the first missing id, so callers never
 * see a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class EshopCategoriesBinding {
  /**
   * This is the view handed to bind, cast to its layout type rather than found by id. It is
   * reachable only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView buttonDrawerToggle;

  public final AppBarLayout eshopCategoriesAppBarLayout;

  public final ImageView eshopCategoriesNotificationBadgeImageView;

  public final RecyclerView eshopCategoriesRecyclerView;

  public final TextView eshopCategoriesToolbarTitleTextView;

  private EshopCategoriesBinding(ConstraintLayout rootView,
      ImageView buttonDrawerToggle, AppBarLayout eshopCategoriesAppBarLayout,
      ImageView eshopCategoriesNotificationBadgeImageView,
      RecyclerView eshopCategoriesRecyclerView,
      TextView eshopCategoriesToolbarTitleTextView) {
    this.rootView = rootView;
    this.buttonDrawerToggle = buttonDrawerToggle;
    this.eshopCategoriesAppBarLayout = eshopCategoriesAppBarLayout;
    this.eshopCategoriesNotificationBadgeImageView = eshopCategoriesNotificationBadgeImageView;
    this.eshopCategoriesRecyclerView = eshopCategoriesRecyclerView;
    this.eshopCategoriesToolbarTitleTextView = eshopCategoriesToolbarTitleTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The third argument of inflate is always false, so attachment is decided here instead. When
   * attachToParent is true, parent must be non-null for addView.
   */
  public static EshopCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_eshop_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EshopCategoriesBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // The labeled block gives each failed lookup a single exit. A break skips the constructor and
    // falls through to the throw below. id is assigned just before each search, so at that point
    // it holds the id that came back null.
    missingId: {
      id = R.id.buttonDrawerToggle;
      ImageView buttonDrawerToggle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerToggle);
      if (buttonDrawerToggle == null) {
        break missingId;
      }

      id = R.id.eshop_categories_app_bar_layout;
      AppBarLayout eshopCategoriesAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.eshop_categories_app_bar_layout);
      if (eshopCategoriesAppBarLayout == null) {
        break missingId;
      }

      id = R.id.eshop_categories_notification_badge_image_view;
      ImageView eshopCategoriesNotificationBadgeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.eshop_categories_notification_badge_image_view);
      if (eshopCategoriesNotificationBadgeImageView == null) {
        break missingId;
      }

      id = R.id.eshop_categories_recycler_view;
      RecyclerView eshopCategoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.eshop_categories_recycler_view);
      if (eshopCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.eshop_categories_toolbar_title_text_view;
      TextView eshopCategoriesToolbarTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.eshop_categories_toolbar_title_text_view);
      if (eshopCategoriesToolbarTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found. A root of
      // another type therefore passes the lookups and then fails with ClassCastException, not with
      // the missing-view message.
      return new EshopCategoriesBinding((ConstraintLayout) rootView, buttonDrawerToggle,
          eshopCategoriesAppBarLayout, eshopCategoriesNotificationBadgeImageView,
          eshopCategoriesRecyclerView, eshopCategoriesToolbarTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
