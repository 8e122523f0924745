/*
 * Shows an overlay that loops a Lottie loading animation and, when loading is done, swaps it for a
 * second Lottie fade-out animation before telling a caller-supplied listener that it has finished.
 * showLoading starts the loop. finishLoading or hideWithListener ends it, and hideImmediately
 * hides the view with no callback. The loadingStarted flag, set by a listener on the first
 * animation, decides between playing the fade-out and reporting the end at once.
 */
package lv.tele2.app.auth.loading;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.npdconcept.android.tele2.postpaid.R;

import app.mvp.BaseFrameView;

public class LoadingView extends BaseFrameView {

    /**
     * Fires once the hide sequence is over: after the fade-out ends, or straight away if loading
     * never started.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd2();
    }

    @BindView(R.id.loading)
    LottieAnimationView loadingView;

    @BindView(R.id.fade_out)
    LottieAnimationView fadeOutView;

    private OnAnimationEndListener animationEndListener;

    /**
     * Becomes true when the loading animation first starts, and nothing here resets it, so every
     * later finishLoading call takes the fade-out path.
     */
    private boolean loadingStarted = false;

    private Animator.AnimatorListener loadingStartListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            loadingStarted = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    private Animator.AnimatorListener fadeOutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (animationEndListener != null) {
                animationEndListener.onAnimationEnd2();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_loading, this);
        // Raises the overlay's elevation so it draws above sibling views with a lower
        // translationZ.
        setTranslationZ(20);
        ButterKnife.bind(this);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        // The listener sets loadingStarted only when playback actually begins, not when
        // playAnimation is called.
        loadingView.addAnimatorListener(loadingStartListener);
        loadingView.playAnimation();
        loadingView.setVisibility(View.VISIBLE);
        fadeOutView.setVisibility(View.GONE);
    }

    // Plays the fade-out only once the loading animation has started; otherwise reports the end right away.
    public void finishLoading() {
        // Without a listener this does nothing, so the loading animation keeps playing and the
        // view stays visible.
        if (animationEndListener != null) {
            if (loadingStarted) {
                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                fadeOutView.playAnimation();
                fadeOutView.setVisibility(View.VISIBLE);
                // Its onAnimationEnd is what forwards to onAnimationEnd2 when the fade-out
                // finishes.
                fadeOutView.addAnimatorListener(fadeOutListener);
            } else {
                animationEndListener.onAnimationEnd2();
            }
        }
    }

    public void hideWithListener(OnAnimationEndListener endListener) {
        setAnimationEndListener(endListener);
        finishLoading();
    }

    public void hideImmediately() {
        loadingView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void setAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }
}
