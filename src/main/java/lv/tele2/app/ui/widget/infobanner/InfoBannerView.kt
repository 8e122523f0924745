/*
 * Shows a feature info banner whose content and visibility are pushed by an injected presenter,
 * which holds this view only between window attach and detach. setBannerData fills the title,
 * description and button, and setBannerVisible expands or collapses the view with animations.
 * Button clicks and errors are not handled here but forwarded to listeners the host sets, so
 * nothing happens while those are null.
 */
package lv.tele2.app.ui.widget.infobanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InvoiceDownloadBinding
import com.npdconcept.android.tele2.postpaid.R
import app.infobanner.FeatureInfoBannerPresenter
import app.infobanner.InfoBanner
import app.infobanner.InfoBannerView2
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.ViewAnimations
import app.mvp.BaseView
import app.mvp.RequestPermissionListener

class InfoBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), InfoBannerView2 {

    @Inject
    lateinit var presenter: FeatureInfoBannerPresenter

    private var bannerVisible = false
    private val binding: InvoiceDownloadBinding = InvoiceDownloadBinding
        .bind(View.inflate(context, R.layout.widget_info_banner, this))

    /**
     * The presenter is injected only outside the layout editor, and attach and detach skip it
     * there for the same reason.
     */
    init {
        if (!isInEditMode) Tele2App.getAppComponent(context).inject(this)
    }

    var requestPermissionListener: RequestPermissionListener? = null

    var baseViewListener: BaseView? = null
    var openWebListener: ((url: String) -> Unit)? = null

    override fun showError(throwable: Throwable, message: String) {
        baseViewListener?.showError(throwable, message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) presenter.detach()
    }

    override fun setBannerData(banner: InfoBanner) {
        binding.textTitle.text = banner.title
        // An empty title hides both the title text and the info icon; the description always
        // shows.
        binding.textTitle.visibility = if (banner.title.isNotEmpty()) VISIBLE else GONE
        binding.imageInfo.visibility = if (banner.title.isNotEmpty()) VISIBLE else GONE
        binding.textDescription.text = banner.description

        binding.buttonDownload.text = banner.buttonText
        binding.buttonDownload.visibility = if (banner.buttonText.isNotEmpty()) VISIBLE else GONE
        // The listener is read at click time, so a host may set openWebListener after the data
        // arrives.
        binding.buttonDownload.setOnClickListener { openWebListener?.invoke(banner.buttonLink) }
    }

    override fun setBannerVisible(visible: Boolean) {
        if (visible) {
            bannerVisible = true
            // Expanding is posted to run on a later turn of the message loop rather than inside
            // this call; collapsing starts at once.
            binding.root.post { ViewAnimations.expand(this) }
        } else {
            ViewAnimations.collapse(this)
        }
    }
}
