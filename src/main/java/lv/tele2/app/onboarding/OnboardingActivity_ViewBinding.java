/*
 * Connects OnboardingActivity's annotated fields to views found by id in the source view, throwing
 * through Utils if one is missing or of the wrong type. The skip button gets a debouncing listener
 * that calls onSkipClick. unbind clears every bound field and the listener, and a second call
 * throws IllegalStateException.
 */
package lv.tele2.app.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.PageIndicatorsView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding implements Unbinder {

    private OnboardingActivity target;

    private View skipButtonView;

    public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pageIndicatorsView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorsView'", PageIndicatorsView.class);
        view = Utils.findRequiredView(source, R.id.skipButton, "field 'onboardingSkip' and method 'onSkipClick'");
        target.onboardingSkip = Utils.castView(view, R.id.skipButton, "field 'onboardingSkip'", TextView.class);
        // Kept only so unbind can detach the click listener after the target's fields are cleared.
        skipButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so any later unbind fails fast instead of clearing fields twice.
        this.target = null;

        target.viewPager = null;
        target.pageIndicatorsView = null;
        target.onboardingSkip = null;

        skipButtonView.setOnClickListener(null);
        skipButtonView = null;
    }
}
