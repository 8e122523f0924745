/*
 * Wraps the main overview screen, a CoordinatorLayout holding an app bar, swipe refresh, plan and
 * balance widgets, banners, two Compose hosts and a list, in a holder with eighteen typed
 * references. bind takes one of them, coordinatorLayout, from the root itself. It finds the other
 * seventeen by id in a fixed order and builds the holder only when every lookup succeeds. The
 * first null lookup ends the sequence, and its id is reported in a NullPointerException. inflate
 * creates the tree and delegates to bind, so both entry points give the same all-or-nothing
 * result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.currentplan.CurrentPlanItemView;
import lv.tele2.app.ui.widget.databalances.DataBalancesView;
import lv.tele2.app.ui.widget.infobanner.InfoBannerView;
import lv.tele2.app.ui.widget.offers.PromotionsBannerView;
import lv.tele2.app.ui.widget.supportmessage.SupportMessageNotificationView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;
import lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationView;

import androidx.viewbinding.ViewBindings;

public final class MainOverviewBinding {
  /**
   * rootView and coordinatorLayout refer to the same object, since bind passes the cast root for
   * both.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ComposeView bannersCarousel;

  public final ImageView drawerToggle;

  public final Button gamesButton;

  public final Button myDevicesButton;

  public final ComposeView dialogContainer;

  /**
   * Never looked up by id, so it cannot cause the missing-view exception, only a
   * ClassCastException for a root of the wrong type.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final CurrentPlanItemView currentPlanView;

  public final DataBalancesView dataBalances;

  public final PromotionsBannerView deviceOffers;

  public final ImageView notificationBadge;

  public final InfoBannerView infoBanner;

  public final LinearLayout mainContent;

  public final SupportMessageNotificationView messageNotification;

  public final RecyclerView followedRepairsList;

  public final SwipeRefreshLayout swipeRefresh;

  public final UsersSpinnerView usersSpinner;

  public final WarmBillingNotificationView warmBillingNotification;

  /**
   * Several parameters share a type: two ComposeViews, two ImageViews, two Buttons and two
   * CoordinatorLayouts. Swapping arguments in the call from bind would compile and silently bind
   * the wrong views.
   */
  private MainOverviewBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, ComposeView bannersCarousel,
      ImageView drawerToggle, Button gamesButton,
      Button myDevicesButton, ComposeView dialogContainer,
      CoordinatorLayout coordinatorLayout,
      CurrentPlanItemView currentPlanView, DataBalancesView dataBalances,
      PromotionsBannerView deviceOffers, ImageView notificationBadge,
      InfoBannerView infoBanner, LinearLayout mainContent,
      SupportMessageNotificationView messageNotification,
      RecyclerView followedRepairsList, SwipeRefreshLayout swipeRefresh,
      UsersSpinnerView usersSpinner,
      WarmBillingNotificationView warmBillingNotification) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannersCarousel = bannersCarousel;
    this.drawerToggle = drawerToggle;
    this.gamesButton = gamesButton;
    this.myDevicesButton = myDevicesButton;
    this.dialogContainer = dialogContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.currentPlanView = currentPlanView;
    this.dataBalances = dataBalances;
    this.deviceOffers = deviceOffers;
    this.notificationBadge = notificationBadge;
    this.infoBanner = infoBanner;
    this.mainContent = mainContent;
    this.messageNotification = messageNotification;
    this.followedRepairsList = followedRepairsList;
    this.swipeRefresh = swipeRefresh;
    this.usersSpinner = usersSpinner;
    this.warmBillingNotification = warmBillingNotification;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation is unattached, and addView runs only when attachToParent is true. A null parent is
   * then acceptable only with false.
   */
  public static MainOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainOverviewBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // The seventeen lookups run top to bottom, each setting id first. If, for example, the app bar
    // and carousel are found but buttonDrawerToggle is not, the break leaves id as
    // R.id.buttonDrawerToggle and later views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannersCarousel;
      ComposeView bannersCarousel = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.bannersCarousel);
      if (bannersCarousel == null) {
        break missingId;
      }

      // The field drawerToggle is bound to the buttonDrawerToggle id, and the games and devices
      // buttons below map from buttonGames and buttonMyDevices. Field and id names differ
      // throughout, so renaming must update both.
      id = R.id.buttonDrawerToggle;
      ImageView drawerToggle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerToggle);
      if (drawerToggle == null) {
        break missingId;
      }

      id = R.id.buttonGames;
      Button gamesButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonGames);
      if (gamesButton == null) {
        break missingId;
      }

      id = R.id.buttonMyDevices;
      Button myDevicesButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonMyDevices);
      if (myDevicesButton == null) {
        break missingId;
      }

      // Both this field and bannersCarousel are ComposeViews. The binding only holds them and sets
      // no content.
      id = R.id.containerDialog;
      ComposeView dialogContainer = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.containerDialog);
      if (dialogContainer == null) {
        break missingId;
      }

      // The root is cast here, after six successful lookups. A root of the wrong type therefore
      // gets past those lookups and then throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.currentPlanItemView;
      CurrentPlanItemView currentPlanView = (CurrentPlanItemView) ViewBindings.findChildViewById(rootView, R.id.currentPlanItemView);
      if (currentPlanView == null) {
        break missingId;
      }

      id = R.id.dataBalancesView;
      DataBalancesView dataBalances = (DataBalancesView) ViewBindings.findChildViewById(rootView, R.id.dataBalancesView);
      if (dataBalances == null) {
        break missingId;
      }

      id = R.id.deviceOffers;
      PromotionsBannerView deviceOffers = (PromotionsBannerView) ViewBindings.findChildViewById(rootView, R.id.deviceOffers);
      if (deviceOffers == null) {
        break missingId;
      }

      id = R.id.imageNotificationBadge;
      ImageView notificationBadge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageNotificationBadge);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      InfoBannerView infoBanner = (InfoBannerView) ViewBindings.findChildViewById(rootView, R.id.infoBanner);
      if (infoBanner == null) {
        break missingId;
      }

      // This id is in snake case, unlike most ids here, and must match the layout exactly.
      id = R.id.main_content;
      LinearLayout mainContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.messageNotificationView;
      SupportMessageNotificationView messageNotification = (SupportMessageNotificationView) ViewBindings.findChildViewById(rootView, R.id.messageNotificationView);
      if (messageNotification == null) {
        break missingId;
      }

      // The list field followedRepairsList maps from the recyclerFollowedRepairs id.
      id = R.id.recyclerFollowedRepairs;
      RecyclerView followedRepairsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerFollowedRepairs);
      if (followedRepairsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The field usersSpinner is bound to the userSpinnerView id. Keep the two names paired as
      // they stand when editing either one.
      id = R.id.userSpinnerView;
      UsersSpinnerView usersSpinner = (UsersSpinnerView) ViewBindings.findChildViewById(rootView, R.id.userSpinnerView);
      if (usersSpinner == null) {
        break missingId;
      }

      id = R.id.warmBillingNotificationView;
      WarmBillingNotificationView warmBillingNotification = (WarmBillingNotificationView) ViewBindings.findChildViewById(rootView, R.id.warmBillingNotificationView);
      if (warmBillingNotification == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. coordinatorLayout sits between
      // dialogContainer and currentPlanView, and it is the same object as the first argument.
      return new MainOverviewBinding((CoordinatorLayout) rootView, appBarLayout, bannersCarousel,
          drawerToggle, gamesButton, myDevicesButton, dialogContainer, coordinatorLayout,
          currentPlanView, dataBalances, deviceOffers, notificationBadge, infoBanner, mainContent,
          messageNotification, followedRepairsList, swipeRefresh, usersSpinner,
          warmBillingNotification);
    }
    // id still holds whichever of the seventeen ids was assigned when the break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
