/*
 * Binds the view_summary layout, rooted at a CoordinatorLayout, to an object exposing ten typed
 * views, one of which is the root under a second name. inflate prepares the tree with the parent's
 * layout params and attaches it only if requested, then calls bind. bind checks the nine child ids
 * in field order and throws naming the first one missing, so a constructed binding never holds a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;

import androidx.viewbinding.ViewBindings;

public final class ViewSummaryBinding {
  /**
   * Same object as coordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The root itself: bind casts rootView instead of looking it up, so this field is never reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout emptyMessageBlock;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Looked up by the id summary_recycler_view, which differs in form from the field name; match
   * that id when editing the layout.
   */
  @NonNull
  public final RecyclerEmptyView summaryRecyclerView;

  @NonNull
  public final Tele2TextView summarySumLabel;

  @NonNull
  public final Tele2TextView summarySumPriceView;

  @NonNull
  public final LinearLayout summaryTotalView;

  @NonNull
  public final Tele2Toolbar tele2Toolbar;

  @NonNull
  public final UsersSpinnerView userSpinnerView;

  private ViewSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout emptyMessageBlock, @NonNull ImageView infoIcon,
      @NonNull RecyclerEmptyView summaryRecyclerView, @NonNull Tele2TextView summarySumLabel,
      @NonNull Tele2TextView summarySumPriceView, @NonNull LinearLayout summaryTotalView,
      @NonNull Tele2Toolbar tele2Toolbar, @NonNull UsersSpinnerView userSpinnerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyMessageBlock = emptyMessageBlock;
    this.infoIcon = infoIcon;
    this.summaryRecyclerView = summaryRecyclerView;
    this.summarySumLabel = summarySumLabel;
    this.summarySumPriceView = summarySumPriceView;
    this.summaryTotalView = summaryTotalView;
    this.tele2Toolbar = tele2Toolbar;
    this.userSpinnerView = userSpinnerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it in the
   * other case.
   */
  @NonNull
  public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and passed to bind; parent
    // only contributes layout params here.
    View root = inflater.inflate(R.layout.view_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of view_summary. A child id that is missing throws
   * NullPointerException, and a child of the wrong class throws ClassCastException on assignment.
   */
  @NonNull
  public static ViewSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // Placed after the app bar lookup. If appBarLayout is missing, the NullPointerException
      // comes first. Otherwise a non-CoordinatorLayout root throws ClassCastException here, before
      // any further child is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyMessageBlock;
      ConstraintLayout emptyMessageBlock = ViewBindings.findChildViewById(rootView, R.id.emptyMessageBlock);
      if (emptyMessageBlock == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.infoIcon);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.summary_recycler_view;
      RecyclerEmptyView summaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.summary_recycler_view);
      if (summaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.summarySumLabel;
      Tele2TextView summarySumLabel = ViewBindings.findChildViewById(rootView, R.id.summarySumLabel);
      if (summarySumLabel == null) {
        break missingId;
      }

      id = R.id.summarySumPriceView;
      Tele2TextView summarySumPriceView = ViewBindings.findChildViewById(rootView, R.id.summarySumPriceView);
      if (summarySumPriceView == null) {
        break missingId;
      }

      id = R.id.summaryTotalView;
      LinearLayout summaryTotalView = ViewBindings.findChildViewById(rootView, R.id.summaryTotalView);
      if (summaryTotalView == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar tele2Toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (tele2Toolbar == null) {
        break missingId;
      }

      // Last lookup, so its id is reported only when all eight earlier children exist.
      id = R.id.userSpinnerView;
      UsersSpinnerView userSpinnerView = ViewBindings.findChildViewById(rootView, R.id.userSpinnerView);
      if (userSpinnerView == null) {
        break missingId;
      }

      return new ViewSummaryBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout,
          emptyMessageBlock, infoIcon, summaryRecyclerView, summarySumLabel, summarySumPriceView,
          summaryTotalView, tele2Toolbar, userSpinnerView);
    }
    // id names the failed lookup. getResourceName returns the package:type/entry form, for example
    // "Missing required view with ID: <package>:id/infoIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
