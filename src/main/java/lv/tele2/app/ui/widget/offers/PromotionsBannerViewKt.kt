/*
 * Renders promotional offers in Compose as two tabs, services and devices, each holding a
 * horizontally paged carousel of promotion cards with a page indicator below. TabsLayout creates
 * one PagerState and hands it to both AppTabRow and TabsPager. The outer pager ignores swipes, so
 * its page moves only through that shared state. PromotionsLayout likewise shares its own
 * PagerState between PromotionsPager and AppPagerIndicator. Tapping a card or its buy button
 * passes the promotion's promotionUrl to the nullable onClick, and the safe call makes a null
 * callback a no-op.
 */
package lv.tele2.app.ui.widget.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.promotion.Promotion
import app.ui.composecommon.AppFontFamily
import app.ui.composecommon.AppPagerIndicator
import app.ui.composecommon.AppTabRow
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography

/**
 * Draws a flat, full-width, 64dp rectangular button with no elevation. The price column sits at
 * the start, and the action text and right arrow sit at the end.
 */
@Composable
fun BuyButton(
    price: String,
    oldPrice: String,
    action: String,
    onClick: () -> Unit,
) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.buttonBackgroundColorBlackBlue)
        )) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = price,
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.buttonText.copy(color = Color.White)
                )
                // An empty oldPrice drops the struck-through line, so the column shows only the
                // price. For example, "" yields a single line, and any other value adds a grey
                // line below the price with a line-through.
                if (oldPrice.isNotEmpty()) {
                    Text(
                        text = oldPrice,
                        style = TextStyle(
                            color = LocalAppColors.current.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = AppFontFamily,
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Start
                        ),
                    )
                }
            }
            // The weighted spacer takes all leftover row width, which pushes the action text and
            // arrow to the end edge however long the price is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = action,
                style = LocalAppTypography.current.buttonText.copy(color = Color.White, fontSize = 14.sp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painterResource(id = R.drawable.ic_arrow_right_24),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Builds one card: a cropped image, a fixed-height text block, an optional buy button and the
 * availability text. The card and the button invoke onClick with the same promotionUrl.
 */
@Composable
fun PromotionLayout(
    promotion: Promotion,
    onClick: ((String) -> Unit)?,
) {
    // Making the whole column clickable means a tap anywhere on the card behaves like a tap on the
    // button.
    Column(
        modifier = Modifier
            .clickable { onClick?.invoke(promotion.promotionUrl) }
            .fillMaxWidth()
    ) {
        AsyncImage(
            model = promotion.imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // The fixed 114dp height minus 16dp padding on each side leaves 82dp for the title (at
        // most 2 lines) and the 8dp gap plus subtitle (at most 3 lines). Overflow is ellipsized,
        // so the text block keeps the same height on every page.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.cardBackground)
                .height(114.dp)
                .padding(16.dp)
        ) {
            Text(
                text = promotion.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.title
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = promotion.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalAppTypography.current.body.copy(fontSize = 12.sp)
            )
        }
        // The weighted spacer absorbs any spare vertical space the column receives, which keeps
        // the button and date text at the bottom of the card.
        Spacer(modifier = Modifier.weight(1f))
        // When isButtonVisible is false, the button is omitted but the availability text still
        // appears.
        if (promotion.isButtonVisible) {
            BuyButton(
                price = promotion.currentPrice,
                oldPrice = promotion.oldPrice,
                action = promotion.actionText,
                onClick = { onClick?.invoke(promotion.promotionUrl) },
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = promotion.dateAvailableText,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(
                color = colorResource(id = R.color.Gray67),
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Pairs a pager with an indicator over one list of promotions.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PromotionsLayout(
    promotions: List<Promotion>,
    onClick: ((String) -> Unit)?,
) {

    // The state is remembered here and shared, so the indicator's currentPage follows swipes in
    // the pager. With 3 promotions, pageCount is 3 and currentPage ranges over 0 to 2.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        PromotionsPager(
            pagerState = pagerState,
            promotions = promotions,
            onClick = onClick
        )
        AppPagerIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 18.dp),
            currentPage = pagerState.currentPage,
            pageCount = promotions.size
        )
    }
}

/**
 * Pages over promotions by index. The 20dp horizontal content padding and 20dp item spacing leave
 * room beside the current card for its neighbours.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PromotionsPager(
    pagerState: PagerState,
    promotions: List<Promotion>,
    onClick: ((String) -> Unit)?,
){
    // The count comes from the list size. An empty list yields zero pages, so promotions[page] is
    // never evaluated. The page index itself serves as the item key.
    HorizontalPager(
        count = promotions.size,
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        itemSpacing = 20.dp,
        verticalAlignment = Alignment.Top,
        key = { it },
    ) { page: Int ->
        PromotionLayout(promotions[page], onClick)
    }
}

/**
 * Stacks the tab row, a 16dp gap and the tab pager on the themed background.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLayout(data: PromotionsStateTabs, onClick: ((String) -> Unit)?) {
    val pagerState = rememberPagerState()
    Column(modifier = Modifier
        .background(LocalAppColors.current.background)
    ) {
        // The tab order, services first and devices second, must match page 0 and page 1 in
        // TabsPager.
        val tabs = listOf(
            stringResource(id = R.string.overview_offers_tab_services),
            stringResource(id = R.string.overview_offers_tab_devices)
        )
        Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp)) {
            // The scope is tied to this composition and passed to AppTabRow together with the
            // shared pager state.
            val scope = rememberCoroutineScope()
            AppTabRow(
                pagerState = pagerState,
                tabNames = tabs,
                scope = scope,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        TabsPager(
            pagerState = pagerState,
            data = data,
            onClick = onClick
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsPager(
    pagerState: PagerState,
    data: PromotionsStateTabs,
    onClick: ((String) -> Unit)?,
) {
    // The count is fixed at 2 to match the two tab names. Because swiping is disabled, switching
    // between services and devices depends on the shared pager state.
    HorizontalPager(
        count = 2,
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false
    ) { page ->
        if (page == 0) {
            // Page 0 shows services and page 1 shows devices. Any other index would render
            // nothing, but a count of 2 never produces one.
            PromotionsLayout(promotions = data.services, onClick = onClick)
        } else if (page == 1) PromotionsLayout(promotions = data.devices, onClick = onClick)
    }
}
