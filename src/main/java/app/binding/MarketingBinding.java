/*
 * Binds the marketing view layout, rooted at a CoordinatorLayout, to typed fields for its buttons,
 * image views, containers, scroll area, pager with indicators, empty-state text, loading animation
 * and user selector. inflate builds the layout and passes its root to bind. bind checks thirteen
 * child ids in a fixed order, fails on the first missing one, and reuses the root itself for the
 * coordinatorLayout field. The constructed binding only holds references; it does not configure
 * any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.PageIndicatorsView;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;
import androidx.viewbinding.ViewBindings;

public final class MarketingBinding {
    public final LinearLayout actionButtonsContainer;
    public final AppBarLayout appBarLayout;
    public final ImageView buttonDrawerToggle;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both. This gives
     * public access to the root alongside getRoot.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final Tele2Button discountsButton;
    public final Tele2TextView emptyView;
    public final ImageView imageNotificationBadge;
    public final LottieAnimationView loadingComplements;
    public final ConstraintLayout mainContent;
    public final ConstraintLayout marketingNewContainer;
    public final Tele2NestedScrollView nestedScrollView;
    public final PageIndicatorsView pageIndicatorsView;
    private final CoordinatorLayout rootView;
    public final UsersSpinnerView userSpinnerView;
    public final ViewPager viewPagerView;

    /**
     * The root arrives first and again as coordinatorLayout2, the fifth parameter. Every other
     * argument maps to a field by position, so bind's call must keep this order.
     */
    private MarketingBinding(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, AppBarLayout appBarLayout, ImageView imageView, CoordinatorLayout coordinatorLayout2, Tele2Button tele2Button, Tele2TextView tele2TextView, ImageView imageView2, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Tele2NestedScrollView tele2NestedScrollView, PageIndicatorsView pageIndicatorsView, UsersSpinnerView usersSpinnerView, ViewPager viewPager) {
        this.rootView = coordinatorLayout;
        this.actionButtonsContainer = linearLayout;
        this.appBarLayout = appBarLayout;
        this.buttonDrawerToggle = imageView;
        this.coordinatorLayout = coordinatorLayout2;
        this.discountsButton = tele2Button;
        this.emptyView = tele2TextView;
        this.imageNotificationBadge = imageView2;
        this.loadingComplements = lottieAnimationView;
        this.mainContent = constraintLayout;
        this.marketingNewContainer = constraintLayout2;
        this.nestedScrollView = tele2NestedScrollView;
        this.pageIndicatorsView = pageIndicatorsView;
        this.userSpinnerView = usersSpinnerView;
        this.viewPagerView = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated detached and then added by hand when requested, so bind always gets
     * the layout root rather than the parent; attachToParent true needs a non-null viewGroup.
     */
    public static MarketingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_marketing, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MarketingBinding bind(View view) {
        // i is updated before each lookup so the final throw names the view that was missing. Only
        // the first missing view in this order is ever reported.
        int i = R.id.actionButtonsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionButtonsContainer);
        if (linearLayout != null) {
            i = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
            if (appBarLayout != null) {
                i = R.id.buttonDrawerToggle;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonDrawerToggle);
                if (imageView != null) {
                    // The root needs no lookup, because findChildViewById searches only
                    // descendants. This cast runs after the first three lookups succeed but before
                    // discountsButton is searched, so a root of another type throws
                    // ClassCastException here even when later views are missing.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    i = R.id.discountsButton;
                    Tele2Button tele2Button = (Tele2Button) ViewBindings.findChildViewById(view, R.id.discountsButton);
                    if (tele2Button != null) {
                        i = R.id.emptyView;
                        Tele2TextView tele2TextView = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.emptyView);
                        if (tele2TextView != null) {
                            i = R.id.imageNotificationBadge;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageNotificationBadge);
                            if (imageView2 != null) {
                                i = R.id.loadingComplements;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loadingComplements);
                                if (lottieAnimationView != null) {
                                    // The id is main_content with an underscore, while the field
                                    // is mainContent. The lookup must keep the layout's spelling.
                                    i = R.id.main_content;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_content);
                                    if (constraintLayout != null) {
                                        i = R.id.marketingNewContainer;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.marketingNewContainer);
                                        if (constraintLayout2 != null) {
                                            i = R.id.nestedScrollView;
                                            Tele2NestedScrollView tele2NestedScrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                                            if (tele2NestedScrollView != null) {
                                                i = R.id.pageIndicatorsView;
                                                PageIndicatorsView pageIndicatorsView = (PageIndicatorsView) ViewBindings.findChildViewById(view, R.id.pageIndicatorsView);
                                                if (pageIndicatorsView != null) {
                                                    i = R.id.userSpinnerView;
                                                    UsersSpinnerView usersSpinnerView = (UsersSpinnerView) ViewBindings.findChildViewById(view, R.id.userSpinnerView);
                                                    if (usersSpinnerView != null) {
                                                        // This is the androidx.viewpager ViewPager, not
                                                        // ViewPager2, so its pages come from a PagerAdapter.
                                                        i = R.id.viewPagerView;
                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPagerView);
                                                        if (viewPager != null) {
                                                            // coordinatorLayout is passed twice, once as the
                                                            // root and once for the public coordinatorLayout
                                                            // field, so both refer to one view.
                                                            return new MarketingBinding(coordinatorLayout, linearLayout, appBarLayout, imageView, coordinatorLayout, tele2Button, tele2TextView, imageView2, lottieAnimationView, constraintLayout, constraintLayout2, tele2NestedScrollView, pageIndicatorsView, usersSpinnerView, viewPager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the thirteen lookups returns null. The message gives that id's full
        // resource name, for example one ending in id/viewPagerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
