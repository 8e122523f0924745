/*
 * Contract the presenters use to report errors, fill content and toggle visibility.
 */
package app.infobanner

interface InfoBannerView2 {

    fun showError(throwable: Throwable, message: String)

    fun setBannerData(bannerData: InfoBanner)

    fun setBannerVisible(visible: Boolean)
}
