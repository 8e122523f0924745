/*
 * Static setters that write dependencies directly into OnboardingActivity's package-private
 * fields; each must run before onCreate, and making those fields private or moving the activity's
 * package breaks them.
 */
package lv.tele2.app.onboarding;

import app.formfields.ActivityNavigator;

import app.onboarding.OnboardingPagerAdapter;

import app.prefs2.AppPreferences;

public final class OnboardingActivityInjector {
    public static void setPreferences(OnboardingActivity instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setRouter(OnboardingActivity instance, ActivityNavigator router) {
        instance.router = router;
    }

    public static void setPagerAdapter(OnboardingActivity instance, OnboardingPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }
}
