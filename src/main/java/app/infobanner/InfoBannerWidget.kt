/*
 * Android view that shows the info banner and serves as the InfoBannerView2 for an injected
 * InfoBannerPresenter. Injection happens in init. The presenter is attached when the view enters a
 * window and detached when it leaves, so each reattach starts a new settings subscription.
 * Presenter calls fill the inflated layout and toggle its root. Errors, button links and
 * visibility changes go to optional listeners that the host sets.
 */
package app.infobanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InvoiceDownloadBinding
import app.mvp.BaseView
import app.mvp.RequestPermissionListener
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App

class InfoBannerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InfoBannerView2 {

    var baseViewListener: BaseView? = null
    var requestPermissionListener: RequestPermissionListener? = null
    var openWebListener: ((url: String) -> Unit)? = null
    var visibilityListener: ((Boolean) -> Unit)? = null
    @Inject lateinit var presenter: InfoBannerPresenter

    private val binding: InvoiceDownloadBinding = InvoiceDownloadBinding.bind(
        inflate(context, R.layout.widget_info_banner, this)
    )
    private var wasBannerShown = false

    /**
     * In edit mode injection is skipped, so presenter is never initialized there.
     * onAttachedToWindow and onDetachedFromWindow apply the same check.
     */
    init {
        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
        }
    }

    override fun showError(throwable: Throwable, message: String) {
        baseViewListener?.showError(throwable, message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.attach(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.detach()
        }
    }

    /**
     * The title and the info icon are hidden together when the title is empty, and the button is
     * hidden when buttonText is empty. The description text is set even when empty.
     */
    override fun setBannerData(bannerData: InfoBanner) {
        binding.textTitle.text = bannerData.title
        binding.textTitle.visibility = if (bannerData.title.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.imageInfo.visibility = if (bannerData.title.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textDescription.text = bannerData.description
        binding.buttonDownload.text = bannerData.buttonText
        binding.buttonDownload.visibility = if (bannerData.buttonText.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Each call replaces the click listener, so taps open this call's link. With no
        // openWebListener a tap does nothing.
        binding.buttonDownload.setOnClickListener {
            openWebListener?.invoke(bannerData.buttonLink)
        }

    }

    /**
     * GONE lets the hidden banner take no space. visibilityListener is told on every call, even
     * when the value repeats.
     */
    override fun setBannerVisible(visible: Boolean) {
        if (visible) {
            wasBannerShown = true
        }

        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        visibilityListener?.invoke(visible)
    }

    /**
     * Changes only the height in the root's existing layout params. Assigning them back makes the
     * view lay out again.
     */
    fun setHeight(height: Int) {
        val root = binding.root
        val layoutParams = root.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = height
        root.layoutParams = layoutParams
    }
}
