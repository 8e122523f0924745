package vo

import android.view.animation.Animation
import android.view.animation.Transformation
import lv.tele2.app.ui.widget.CircleProgressView

/**
 * Moves the arc of a CircleProgressView from one percentage to another: each frame sets the
 * view's remainingPercent between from and to and redraws the view.
 */
class CircleAnimation(
    private val circle: CircleProgressView,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        circle.remainingPercent = from + (to - from) * interpolatedTime
        circle.invalidate()
    }
}
