/*
 * A Conductor change handler that slides the outgoing view to the right while the incoming view
 * comes in from the left. It uses the same direction for push and pop.
 */
package app.formfields

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler

class SlideTransition : AnimatorChangeHandler {

    constructor(duration: Long, removesFromView: Boolean) : super(duration, removesFromView)

    /**
     * Uses AnimatorChangeHandler's default duration and removal setting.
     */
    constructor()

    override fun copy(): ControllerChangeHandler {
        return SlideTransition(animationDuration, removesFromViewOnPush())
    }

    override fun resetFromView(from: View) {
        // Clears the horizontal offset left on the outgoing view, so the view is not shown shifted
        // if it is reused.
        from.translationX = 0f
    }

    override fun getAnimator(container: ViewGroup, from: View?, to: View?, isPush: Boolean, toAddedToContainer: Boolean): Animator {
        val animator = AnimatorSet()
        from?.let {
            animator.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.width.toFloat()))
        }
        to?.let {
            // The start is measured from the outgoing view's current offset. With that offset at 0
            // and a width of 1080, the incoming view moves from -1080 to 0. With no outgoing view,
            // it starts one width to the left.
            animator.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, (from?.translationX
                    ?: 0F) - to.width, 0F))
        }
        return animator
    }

}
