/*
 * Binds an already inflated view that holds a ViewPager and its PageIndicatorsView. Instances come
 * only from bind, which takes a root that must be a ConstraintLayout. bind finds the indicators
 * first, then the pager, and throws naming whichever one is missing first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.PageIndicatorsView;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicatorsView pageIndicators;

  @NonNull
  public final ViewPager viewPager;

  private PagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicatorsView pageIndicators, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicators = pageIndicators;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If pageIndicatorsView is absent, bind stops here and viewPagerView is never searched.
      id = R.id.pageIndicatorsView;
      PageIndicatorsView pageIndicators = ViewBindings.findChildViewById(rootView, R.id.pageIndicatorsView);
      if (pageIndicators == null) {
        break missingId;
      }

      id = R.id.viewPagerView;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPagerView);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both views are found.
      return new PagerBinding((ConstraintLayout) rootView, pageIndicators, viewPager);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
