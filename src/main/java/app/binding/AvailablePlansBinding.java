/*
 * Holds typed references to the toolbar, app bar, pager, page indicators and pending container of
 * the controller_available_plans layout, whose root is a LinearLayout. inflate creates the layout
 * and delegates to bind. bind checks the five required children in order and throws on the first
 * one that is absent, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.PageIndicatorsView;
import androidx.viewbinding.ViewBindings;

public final class AvailablePlansBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 appViewPager;

  @NonNull
  public final LinearLayout containerPending;

  @NonNull
  public final PageIndicatorsView pagerIndicators;

  @NonNull
  public final Tele2Toolbar toolbar;

  private AvailablePlansBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 appViewPager, @NonNull LinearLayout containerPending,
      @NonNull PageIndicatorsView pagerIndicators, @NonNull Tele2Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appViewPager = appViewPager;
    this.containerPending = containerPending;
    this.pagerIndicators = pagerIndicators;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailablePlansBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached whatever attachToParent is, so the same view reaches bind in
    // both cases; parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.controller_available_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailablePlansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records its id before searching, so the exception below names the exact view
      // that broke the chain, for example containerPending when the app bar and pager were both
      // found.
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appViewPager;
      ViewPager2 appViewPager = ViewBindings.findChildViewById(rootView, R.id.appViewPager);
      if (appViewPager == null) {
        break missingId;
      }

      id = R.id.containerPending;
      LinearLayout containerPending = ViewBindings.findChildViewById(rootView, R.id.containerPending);
      if (containerPending == null) {
        break missingId;
      }

      id = R.id.pagerIndicators;
      PageIndicatorsView pagerIndicators = ViewBindings.findChildViewById(rootView, R.id.pagerIndicators);
      if (pagerIndicators == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only once all five views are found; a root of another
      // type then fails with ClassCastException.
      return new AvailablePlansBinding((LinearLayout) rootView, appBar, appViewPager,
          containerPending, pagerIndicators, toolbar);
    }
    // getResourceName expands the saved id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
