/*
 * Feeds a ViewPager three onboarding pages. The constructor builds them once through
 * OnboardingViewFactory, each from a title and a description string resource. The pager adds a
 * page's view when it instantiates a position and removes it when it destroys the item. The view
 * itself serves as the page key.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.npdconcept.android.tele2.postpaid.R;

public class OnboardingPagerAdapter extends PagerAdapter {
    private final View[] pageViews = new View[3];

    public OnboardingPagerAdapter(Context context) {
        pageViews[0] = OnboardingViewFactory.createOnboardingPage(context,
                R.string.onboarding_title1, R.string.onboarding_desc1);
        pageViews[1] = OnboardingViewFactory.createOnboardingPage(context,
                R.string.onboarding_title2, R.string.onboarding_desc2);
        pageViews[2] = OnboardingViewFactory.createOnboardingPage(context,
                R.string.onboarding_title3, R.string.onboarding_desc3);
    }

    @Override
    public int getCount() {
        return pageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the prebuilt view itself is what lets isViewFromObject match it by identity.
        container.addView(pageViews[position]);
        return pageViews[position];
    }
}
