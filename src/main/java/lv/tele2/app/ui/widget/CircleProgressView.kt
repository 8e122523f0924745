/*
 * Draws a ring as a full background circle plus a foreground arc that starts at the top and sweeps
 * remainingPercent of 360 degrees. animateToPercent chains two CircleAnimation runs on this view,
 * plays a one-turn rotation when the forward run starts and again when it ends, and then schedules
 * the forward run to replay every 10 seconds. The replay timer lives on a main-looper Handler that
 * every call to animateToPercent clears first, so only the newest call keeps a repeating cycle.
 * Geometry is recomputed in each onDraw from the current width, height and stroke width.
 */
package lv.tele2.app.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import com.npdconcept.android.tele2.postpaid.R
import vo.CircleAnimation

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // percentage indicating how lot remains
    var remainingPercent = 0f

    var percent: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    private val backgroundPaint = Paint()
    private val fillPaint = Paint()
    private val arcBounds = RectF()

    /**
     * Read once in init and shared by both paints and by the radius inset, so changing it later
     * does not update the paints.
     */
    private var strokeWidth = 0f

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Holds the delayed restart runnables; removeCallbacksAndMessages(null) in animateToPercent
     * drops every pending one.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Reads index 0 of the ProgressCircle styleable and falls back to the default dimension
        // when it is unset or the read throws; the typed array is recycled in finally on both
        // paths.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressCircle, 0, 0)
        strokeWidth = try {
            typedArray.getDimension(0,
                context.resources.getDimension(R.dimen.circle_width_stroke_default))
        } catch (ex: RuntimeException) {
            context.resources.getDimension(R.dimen.circle_width_stroke_default)
        } finally {
            typedArray.recycle()
        }

        backgroundPaint.color = ContextCompat.getColor(context, R.color.circleColorBackground)
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.STROKE

        fillPaint.color = ContextCompat.getColor(context, R.color.circleColorFill)
        fillPaint.strokeWidth = strokeWidth
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.STROKE
    }

    /**
     * Half the smaller side minus half the stroke keeps the stroke inside the view: for 200x150
     * with stroke 10, radius is 75 - 5 = 70, the centre is (100, 75) and the bounds run from 30 to
     * 170 horizontally and from 5 to 145 vertically.
     */
    private fun updateBounds() {
        radius =
            (if (width > height) height / 2 else width / 2).toFloat() - strokeWidth / 2

        centerX = width / 2f
        centerY = height / 2f

        arcBounds.set(centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius)
    }

    /**
     * Maps 0 to 100 percent onto degrees, so 25 gives a 90 degree arc; values above 100 sweep past
     * a full circle.
     */
    private fun sweepAngle(): Float {
        return remainingPercent / 100f * 360f
    }

    fun animateToPercent(targetPercent: Float) {
        handler.removeCallbacksAndMessages(null)

        // A target of 100 starts from 0 so the forward run still visibly fills; any other target
        // runs from itself up to 100, for example 40 to 100, and the reverse run later returns 100
        // to 40.
        val startValue = if (targetPercent == 100f) 0f else targetPercent

        // Animate to 100
        val fullCircleAnimation = CircleAnimation(this, startValue, 100f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            fillAfter = true
            duration = 1500L
        }

        // Replays only the forward run, whose listener is still attached, so the forward and
        // reverse sequence repeats every 10 seconds until animateToPercent is called again.
        val fullCircleRunnable = Runnable {
            startAnimation(fullCircleAnimation)
        }

        val reverseAnimation = CircleAnimation(this, 100f, startValue).apply {
            interpolator = AccelerateDecelerateInterpolator()
            fillAfter = true
            duration = 1500L
        }

        startAnimation(fullCircleAnimation)

        fullCircleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Below 100 the reverse run plays and its end schedules the restart; at 100 or
                // above there is nothing to reverse, so the restart is scheduled directly.
                if (targetPercent < 100f) {
                    startAnimation(reverseAnimation)
                } else {
                    handler.postDelayed(fullCircleRunnable, 10_000L)
                }

                // A 1.5 second spin of the whole view from 0 to 360 degrees, played again here
                // when the fill finishes.
                ObjectAnimator
                    .ofFloat(this@CircleProgressView, "rotation", 0f, 360f)
                    .apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 1500L
                    }
                    .start()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                ObjectAnimator
                    .ofFloat(this@CircleProgressView, "rotation", 0f, 360f)
                    .apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 1500L
                    }
                    .start()
            }
        })

        reverseAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                handler.postDelayed(fullCircleRunnable, 10_000L)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        updateBounds()

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        // 270 degrees is the 12 o'clock position, and a positive sweep grows clockwise from there.
        canvas.drawArc(arcBounds, 270f, sweepAngle(), false, fillPaint)
    }
}
