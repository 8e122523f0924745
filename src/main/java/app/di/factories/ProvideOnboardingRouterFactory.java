/*
 * Static helper that gets the OnboardingPagerAdapter from OnboardingActivityHolder.createRouter
 * and throws if it is null.
 */
package app.di.factories;

import app.onboarding.OnboardingPagerAdapter;
import dagger.internal.Preconditions;

public final class ProvideOnboardingRouterFactory {

    public static OnboardingPagerAdapter provideOnboardingRouter(OnboardingActivityHolder holder) {
        return Preconditions.checkNotNull(holder.createRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
