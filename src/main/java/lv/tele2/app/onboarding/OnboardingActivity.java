/*
 * Shows onboarding pages from an injected pager adapter and keeps a page indicator in step with
 * the selected page. Dependencies arrive through a subcomponent built from an
 * OnboardingActivityHolder, so router, preferences and pagerAdapter must be set before onCreate
 * reads pagerAdapter. On Android 13 and later it also asks for the notification permission once
 * the pages are set up. Skipping stores a flag, opens login through the router and closes this
 * screen.
 */
package lv.tele2.app.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.npdconcept.android.tele2.postpaid.R;

import app.di.factories.OnboardingActivityHolder;

import app.formfields.ActivityNavigator;

import mvp.BaseActivity;

import app.onboarding.OnboardingPagerAdapter;

import app.prefs2.AppPreferences;

import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.widget.PageIndicatorsView;
import lv.tele2.app.utils.FormatUtils;

public class OnboardingActivity extends BaseActivity {
    ActivityNavigator router;

    AppPreferences preferences;

    OnboardingPagerAdapter pagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorsView pageIndicatorsView;
    @BindView(R.id.skipButton)
    TextView onboardingSkip;

    @Override
    protected void injectDependencies() {
        OnboardingActivityHolder holder = new OnboardingActivityHolder(this);
        // Fills router, preferences and pagerAdapter, which stay null until this runs.
        Tele2App.getAppComponent(this).plus(holder).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ButterKnife.bind(this);

        // The indicator count is read from the adapter once, so later changes to the page count
        // are not reflected; page 0 is marked because the pager starts there.
        pageIndicatorsView.setIndicatorCount(pagerAdapter.getCount());
        pageIndicatorsView.setCurrentPage(0);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicatorsView.setCurrentPage(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        }
    }

    private void requestNotificationPermission() {
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            FormatUtils.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS});
            // The flag is set right after the request, before the user answers, so it is stored
            // whether or not the permission is later granted.
            preferences.setReviewFlag(true);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @OnClick(R.id.skipButton)
    public void onSkipClick() {
        preferences.setOnboardingSkipped(true);

        router.openLoginAutoLogin(this, true);
        finish();
    }
}
