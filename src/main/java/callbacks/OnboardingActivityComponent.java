package callbacks;

import lv.tele2.app.onboarding.OnboardingActivity;

/**
 * The onboarding activity's part of the graph (MainComponent.plus(OnboardingActivityHolder)): injects the
 * activity it was made for.
 */
public interface OnboardingActivityComponent {

    void inject(OnboardingActivity activity);
}
