/*
 * Builds a decelerating slide for a defrag traversal. Entering moves the new view in from the
 * right while the old one shifts left by a third, and other directions reverse this.
 */
package app.transition;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solera.defrag.TraversalAnimation;

public class SlideChangeHandler implements com.solera.defrag.AnimationHandler {

    private boolean disabled;

    @Override
    public TraversalAnimation createAnimation(
            final View from,
            final View to,
            final int direction) {

        // Any direction other than 2 is treated as entering.
        final boolean needsEnter = direction != 2;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());

        if (!disabled) {
            // With width 900, entering starts to at 900 and moves from to -300, while leaving
            // starts to at -300 and moves from to 900. Integer division truncates, so a width of
            // 1000 gives -333.
            int width = from.getWidth();

            if (needsEnter) {
                to.setTranslationX(width);
                animatorSet.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, 0 - (width / 3)));
                animatorSet.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, 0));
            } else {
                to.setTranslationX(0 - (width / 3));
                animatorSet.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, width));
                animatorSet.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, 0));
            }
        }

        // When disabled, the set has no animators.
        return TraversalAnimation.newInstance(animatorSet, needsEnter ? 0 : 1);
    }

}
