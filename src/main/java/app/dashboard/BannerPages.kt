/*
 * Pairs two integer page indexes, one per banner kind, with no range checks on either.
 */
package app.dashboard

internal data class BannerPages(
    val infoBannerPageIndex: Int,
    val referralBannerPageIndex: Int,
)
