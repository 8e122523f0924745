package lv.tele2.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * View animations of the screens: expanding and collapsing sections, flipping a card between its
 * faces, circular reveals of a success view, and slides in and out.
 */
public final class ViewAnimations {

    private static final long DURATION = 300L;

    /** Called when a reveal has ended. */
    public interface OnRevealEndListener {
        void onFinished();
    }

    private ViewAnimations() {
    }

    /** Shows the view, growing its height from zero to its measured height. */
    public static void expand(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        animateHeight(view, 0, view.getMeasuredHeight(), View.VISIBLE);
    }

    /** Shrinks the view's height to zero, then hides it. */
    public static void collapse(final View view) {
        animateHeight(view, view.getHeight(), 0, View.GONE);
    }

    private static void animateHeight(final View view, int from, int to, final int endVisibility) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = from;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            params.height = (Integer) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setVisibility(endVisibility);
                view.requestLayout();
            }
        });
        animator.start();
    }

    /** Turns from the shown face to the other one with the given out and in animators. */
    public static void flip(final View from, final View to, Animator flipOut, Animator flipIn) {
        flipOut.setTarget(from);
        flipIn.setTarget(to);
        to.setVisibility(View.VISIBLE);
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.GONE);
                animation.removeListener(this);
            }
        });
        flipOut.start();
        flipIn.start();
    }

    /** Reveals {@code to} over {@code from} in a growing circle. */
    public static void circularRevealWithListener(View from, View to, OnRevealEndListener listener) {
        circularReveal(from, to, listener, true);
    }

    /**
     * Reveals {@code to} over {@code from} in a circle growing from its centre; with hideFrom,
     * {@code from} is hidden once the reveal has ended. The listener, if any, hears the end.
     */
    public static void circularReveal(final View from, final View to, final OnRevealEndListener listener, final boolean hideFrom) {
        to.setVisibility(View.VISIBLE);
        if (!to.isAttachedToWindow()) {
            onRevealEnd(from, listener, hideFrom);
            return;
        }
        int cx = to.getWidth() / 2;
        int cy = to.getHeight() / 2;
        float radius = (float) Math.hypot(cx, cy);
        Animator animator = ViewAnimationUtils.createCircularReveal(to, cx, cy, 0f, radius);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onRevealEnd(from, listener, hideFrom);
            }
        });
        animator.start();
    }

    private static void onRevealEnd(View from, OnRevealEndListener listener, boolean hideFrom) {
        if (hideFrom) {
            from.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onFinished();
        }
    }

    /** Slides the view down from above its place into sight. */
    public static void slideDownShow(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-view.getHeight());
        view.animate().translationY(0f).setDuration(DURATION).setListener(null).start();
    }

    /** Slides the view up out of sight, then hides it. */
    public static void slideUpHide(View view) {
        slideOut(view, -view.getHeight());
    }

    /** Slides the view down out of sight, then hides it. */
    public static void slideBottomHide(View view) {
        slideOut(view, view.getHeight());
    }

    /** Slides the view up from below its place into sight. */
    public static void slideUpFromBottomShow(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0f).setDuration(DURATION).setListener(null).start();
    }

    private static void slideOut(final View view, float by) {
        view.animate().translationY(by).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setTranslationY(0f);
            }
        }).start();
    }
}
