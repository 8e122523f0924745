/*
 * A LinearLayout that inflates the balance widget layout and implements BalanceViewContract by
 * writing texts, images, visibility and progress into its binding. While attached, it registers
 * itself as presenter.value and passes the last LordeLio from showLordeLio to
 * presenter.onBalanceLoaded. On detach, it clears presenter.value. Injection happens in init
 * except in edit mode. A HideDelayListener replays the infinity animation 10 seconds after each
 * run ends.
 */
package app.lordelio

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.binding.WidgetDataBalanceBinding
import app.language.StringResources
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.bucketbalances.LordeLio

class LordeLioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BalanceViewContract {

    /**
     * With attachToParent true, the layout becomes this view's child at construction; nothing here
     * assigns null, so the binding getter's !! holds.
     */
    private var inflatedBinding: WidgetDataBalanceBinding? = WidgetDataBalanceBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val binding
        get() = inflatedBinding!!

    @Inject
    lateinit var translator: StringResources
    @Inject
    lateinit var presenter: LordeLioPresenter

    private var lordeLio: LordeLio? = null

    /**
     * Initializers run in declaration order, so inflatedBinding must stay above this line for
     * binding to be non-null here.
     */
    private val hideDelayListener = HideDelayListener(binding)

    init {
        // In the layout editor preview, injection is skipped, so translator and presenter stay
        // uninitialized and any access to them throws UninitializedPropertyAccessException.
        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
        }
    }

    /**
     * Exactly one container is visible; the other is GONE, so it takes no layout space.
     */
    override fun setViewType(viewType: BalanceViewType) {
        when (viewType) {
            BalanceViewType.CIRCLE -> {
                binding.containerCircleView.visibility = View.VISIBLE
                binding.containerInfinity.visibility = View.GONE
            }
            BalanceViewType.INFINITY -> {
                binding.containerCircleView.visibility = View.GONE
                binding.containerInfinity.visibility = View.VISIBLE
            }
        }
    }

    override fun setTotalText(text: String) {
        binding.textTotalBalanceCircle.text = text
    }

    override fun setUsedText(text: String) {
        binding.textUsedBalance.text = text
    }

    override fun setFullUsageText(text: String) {
        binding.textFullBalance.text = text
    }

    override fun setInfinityDataTypeText(text: String) {
        binding.textDataType.text = text
    }

    /**
     * Drives both displays at once: the circle animates toward percent and the infinity animation
     * is played, whichever container is visible.
     */
    override fun setPercent(percent: Int) {
        binding.circleProgressView.animateToPercent(percent.toFloat())
        binding.animationInfinity.playAnimation()
    }

    /**
     * Sets the circle percent without animation; the lordeLio argument supplies only the icon and
     * title and is not stored in the lordeLio field.
     */
    override fun showBalance(percent: Int, lordeLio: LordeLio) {
        binding.circleProgressView.percent = percent.toFloat()
        val drawable = ResourcesCompat.getDrawable(
            resources,
            lordeLio.iconRes,
            context.theme
        )
        binding.imageBucketType.setImageDrawable(drawable)
        binding.textBucketType.text = lordeLio.title.resolve(resources)
    }

    override fun hideExpireDate() {
        // INVISIBLE keeps the line's space in the layout, whereas showLordeLio(…, false) uses
        // GONE and collapses it.
        binding.subMessageView.visibility = View.INVISIBLE
    }

    /**
     * Replays setPercent with the current value to restart the animations; toInt truncates, so
     * 42.7f becomes 42.
     */
    fun refreshPercent() {
        setPercent(binding.circleProgressView.percent.toInt())
    }

    /**
     * Only stores lordeLio; the presenter receives it on the next onAttachedToWindow, not
     * immediately.
     */
    fun showLordeLio(lordeLio: LordeLio, visible: Boolean) {
        this.lordeLio = lordeLio
        binding.subMessageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getString(stringResId: Int): String = translator.getString(stringResId)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is set before onBalanceLoaded so the presenter's calls reach this instance;
        // lordeLio is null if showLordeLio was never called.
        presenter.value = this
        presenter.onBalanceLoaded(lordeLio)
        // Added on each attach and removed on detach, so repeated attach cycles do not stack
        // listeners.
        binding.animationInfinity.addAnimatorListener(hideDelayListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.value = null
        binding.animationInfinity.removeAnimatorListener(hideDelayListener)
    }

    /**
     * Makes the line visible again after hideExpireDate or showLordeLio(…, false), and re-renders
     * the same HTML when the language changes.
     */
    override fun setExpireDateHtml(expireDateHtml: String) {
        binding.subMessageView.visibility = View.VISIBLE
        binding.subMessageView.setLanguageChangeListener {
            updateExpireDate(binding, expireDateHtml)
        }
        binding.subMessageView.text =
            HtmlCompat.fromHtml(expireDateHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun updateExpireDate(binding: WidgetDataBalanceBinding, expireDateHtml: String) {
        binding.subMessageView.text =
            HtmlCompat.fromHtml(expireDateHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /** Restarts the infinity animation a while after each run has ended. */
    class HideDelayListener(private val binding: WidgetDataBalanceBinding) : Animator.AnimatorListener {

        /**
         * Posting on the view runs the replay on the UI thread 10000 ms after each end, so the
         * animation loops for as long as this listener is registered.
         */
        override fun onAnimationEnd(animation: Animator) {
            binding.animationInfinity.postDelayed({
                hideBinding(binding)
            }, DELAY)
        }

        private fun hideBinding(binding: WidgetDataBalanceBinding) {
            binding.animationInfinity.playAnimation()
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    companion object {
        /**
         * Milliseconds, as postDelayed expects, so 10 seconds.
         */
        private const val DELAY = 10000L
    }
}
