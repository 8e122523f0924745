/*
 * Renders a swipeable carousel of up to two banners, referral and info, with a page indicator
 * below when both are counted. The page count comes from the passed referral flag and a promotion
 * flag that the info banner updates through its visibility callback. getBannerPages maps the flags
 * to page indices and getPageCount to the page total, which the pager state reads lazily. Each
 * banner writes its measured height into shared state, and the taller height is then applied to
 * both so the pages match.
 */
package app.dashboard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.infobanner.InfoBannerComposable
import app.mvp.BaseView
import app.mvp.RequestPermissionListener
import app.ui.composecommon.AppPagerIndicator
import app.ui.composecommon.VerticalSpacer
import referral.ReferralBanner

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoBannersCarousel(
    viewListener: BaseView,
    permissionListener: RequestPermissionListener,
    onLinkClick: ((String) -> Unit)? = null,
    isReferralBannerShown: Boolean,
    onReferClick: () -> Unit,
) {
    var isInfoBannerVisible by remember { mutableStateOf(true) }
    // Seeded from isInfoBannerVisible, so the info banner counts as a page until its callback
    // reports otherwise.
    var isPromotionShown by remember { mutableStateOf(isInfoBannerVisible) }
    val initialPageCount = getPageCount(isPromotionShown, isReferralBannerShown)
    // Set from both flags on first composition and whenever isReferralBannerShown changes; in
    // between it changes through the promotion load callback.
    var pageCount by remember(isReferralBannerShown) { mutableStateOf(initialPageCount) }
    // The pager calls this lambda when it needs the total, so later changes to pageCount change
    // the page count without a new state.
    val pagerState = rememberPagerState { pageCount }
    var infoBannerHeight by remember { mutableStateOf(0.dp) }
    var referralBannerHeight by remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current
    // With both flags true the referral banner is page 0 and the info banner page 1; without the
    // referral banner the info banner moves to page 0.
    val bannerPages = getBannerPages(isInfoBannerVisible, isReferralBannerShown)
    // Tallest measured banner, so all pages share one height
    val maxBannerHeight by remember {
        derivedStateOf {
            if (infoBannerHeight > referralBannerHeight) infoBannerHeight else referralBannerHeight
        }
    }

    Column {
        // One page beyond the visible one stays composed, so the neighbouring banner is measured
        // and reports its height before it is swiped to.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            beyondViewportPageCount = 1,
            pageSpacing = 20.dp,
            verticalAlignment = Alignment.CenterVertically
        ) { page ->
            when (page) {
                // An absent banner has index -1, which no page number matches, so its branch never
                // runs.
                bannerPages.referralBannerPageIndex -> {
                    // No height is forced while maxBannerHeight is still 0.dp, so the first
                    // measurement is the banner's natural size; after that both banners take the
                    // taller value.
                    ReferralBanner(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onSizeChanged { size ->
                                referralBannerHeight = with(density) {
                                    size.height.toDp()
                                }
                            }
                            .then(
                                if (maxBannerHeight > 0.dp) Modifier.height(maxBannerHeight) else Modifier
                            ),
                        onReferClick = onReferClick
                    )
                }
                bannerPages.infoBannerPageIndex -> {
                    // The callback stores the new promotion flag and recomputes pageCount; with
                    // the referral banner shown, false drops the count from 2 to 1, so only page
                    // 0, the referral banner, remains and the indicator disappears.
                    InfoBannerComposable(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onSizeChanged { size ->
                                infoBannerHeight = with(density) {
                                    size.height.toDp()
                                }
                            }
                            .then(
                                if (maxBannerHeight > 0.dp) Modifier.height(maxBannerHeight) else Modifier
                            ),
                        viewListener = viewListener,
                        permissionListener = permissionListener,
                        onVisibilityChanged = { isNewPromotion ->
                            isPromotionShown = isNewPromotion
                            pageCount = getPageCount(isNewPromotion, isReferralBannerShown)
                        },
                        openWebListener = onLinkClick
                    )
                }
                else -> {
                }
            }
        }

        // Shown only when both banners are counted.
        if (pageCount > 1) {
            VerticalSpacer(20.dp)

            AppPagerIndicator(
                currentPage = pagerState.currentPage,
                pageCount = pageCount,
                modifier = Modifier.fillMaxWidth(),
                defaultWidth = 12.dp
            )
        }
    }
}

@Composable
private fun getBannerPages(
    isInfoBannerVisible: Boolean,
    isReferralBannerShown: Boolean,
): BannerPages {
    // When shown, the referral banner takes the first page and the info banner follows it.
    val referralBannerPageIndex = if (isReferralBannerShown) 0 else -1
    val infoBannerPageIndex = when {
        isInfoBannerVisible && isReferralBannerShown -> 1
        isInfoBannerVisible -> 0
        else -> -1
    }
    return BannerPages(
        infoBannerPageIndex = infoBannerPageIndex,
        referralBannerPageIndex = referralBannerPageIndex
    )
}

/**
 * Counts the true flags, giving 0, 1 or 2.
 */
private fun getPageCount(
    isInfoBannerVisible: Boolean,
    isReferralBannerShown: Boolean,
): Int {
    var count = 0

    if (isInfoBannerVisible) {
        count += 1
    }

    if (isReferralBannerShown) {
        count += 1
    }

    return count
}
