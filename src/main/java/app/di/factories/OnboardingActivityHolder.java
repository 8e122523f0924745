/*
 * Keeps an OnboardingActivity and turns it into a new OnboardingPagerAdapter on each createRouter
 * call.
 */
package app.di.factories;

import app.onboarding.OnboardingPagerAdapter;
import lv.tele2.app.onboarding.OnboardingActivity;

public class OnboardingActivityHolder {

    private final OnboardingActivity activity;

    public OnboardingActivityHolder(OnboardingActivity activity) {
        this.activity = activity;
    }

    /**
     * Package-private, so only code in app.di.factories, such as ProvideOnboardingRouterFactory,
     * can call it.
     */
    OnboardingPagerAdapter createRouter() {
        return new OnboardingPagerAdapter(activity);
    }

}
