/*
 * Draws a centred row of circular outline dots for a paged view, with the dot for currentPage in
 * the selected colour. AppPagerIndicator gets a window of page indices from
 * PageIndicatorsView.calculateVisibleRange, using the current page, the indicator limit and the
 * page count. It draws one AppImageIndicator for each page in that window. Each dot's size comes
 * from indicatorWidth.
 */
package app.ui.composecommon

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.widget.PageIndicatorsView

@Composable
fun AppImageIndicator(
    modifier: Modifier = Modifier,
    selected: Boolean,
    size: Dp = 12.dp,
    horizontalPadding: Dp = 0.dp
) {
    // Only the 2.dp border takes this colour, because the Box has no background and so its inside
    // stays empty.
    val color = if (selected) {
        colorResource(R.color.indicatorSelectedPrimary)
    } else {
        colorResource(R.color.indicatorUnselected)
    }
    // Padding comes before border and size, so the border fits the size area and the padding adds
    // space outside it.
    Box(
        modifier
            .padding(horizontal = horizontalPadding)
            .border(2.dp, color, CircleShape)
            .size(size)
    )
}

@Composable
fun AppPagerIndicator(
    currentPage: Int,
    pageCount: Int,
    maxVisibleIndicators: Int = 8,
    modifier: Modifier = Modifier,
    defaultWidth: Dp = 12.dp,
    edgeWidth: Dp = 8.dp
) {
    val visibleRange = PageIndicatorsView.calculateVisibleRange(currentPage, maxVisibleIndicators, pageCount)
    Row(horizontalArrangement = Arrangement.Center, modifier = modifier) {
        // The range includes both ends, so the first and last indices of the window each get a
        // dot.
        for (page in visibleRange.firstIndicatorIndex..visibleRange.lastIndicatorIndex) {
            // The spacing is fixed at 8.dp on each side, so every dot takes its width plus 16.dp.
            AppImageIndicator(modifier = Modifier.align(Alignment.CenterVertically), selected = page == currentPage,
                size = indicatorWidth(page, visibleRange.firstIndicatorIndex, visibleRange.lastIndicatorIndex, pageCount, defaultWidth, edgeWidth),
                horizontalPadding = 8.dp)
        }
    }
}

// Indicators at the edges of the visible window are drawn smaller, unless they are the real first or last page.
fun indicatorWidth(
    page: Int,
    visibleFrom: Int,
    visibleTo: Int,
    pageCount: Int,
    defaultWidth: Dp,
    edgeWidth: Dp
): Dp {
    // For example, with 20 pages and a window of 5..12, pages 5 and 12 get edgeWidth and pages
    // 6..11 get defaultWidth. With a window of 0..7, page 0 keeps defaultWidth and page 7 shrinks.
    return when {
        (visibleFrom == 0 && page == visibleFrom) || (visibleTo == pageCount - 1 && page == visibleTo) -> defaultWidth
        // A one-page window that touches neither real end matches here, so its only dot gets
        // edgeWidth.
        page == visibleFrom || page == visibleTo -> edgeWidth
        else -> defaultWidth
    }
}
