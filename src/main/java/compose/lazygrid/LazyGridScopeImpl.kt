/*
 * Collects lazy-grid DSL calls into an interval list. Each item or items call appends one
 * interval, with length 1 for item and count for items. Calls without a span use DefaultSpan, so
 * every such cell takes one column. hasCustomSpans becomes true once any call passes a span and is
 * never reset.
 */
package compose.lazygrid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
internal class LazyGridScopeImpl : LazyGridScope {

    /** the list of DSL interval entries */
    val intervals = MutableIntervalList<LazyGridInterval>()

    /** records whether or not span was configured for any DSL call */
    var hasCustomSpans = false
        /**
         * Only the DSL methods below can set the flag, and they only ever set it to true.
         */
        private set

    /** span used when a DSL call configures none: a single cell */
    private val DefaultSpan: LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(1) }

    override fun item(
        key: Any?,
        span: (LazyGridItemSpanScope.() -> GridItemSpan)?,
        contentType: Any?,
        content: @Composable LazyGridItemScope.() -> Unit
    ) {
        intervals.addInterval(
            1,
            LazyGridInterval(
                key = key?.let { { _: Int -> key } },
                span = if (span != null) { { span() } } else DefaultSpan,
                type = { contentType },
                item = { content() }
            )
        )
        if (span != null) {
            hasCustomSpans = true
        }
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyGridItemScope.(index: Int) -> Unit
    ) {
        // The caller's lambdas are stored unchanged and are called later with each index inside
        // this interval.
        intervals.addInterval(
            count,
            LazyGridInterval(key, span ?: DefaultSpan, contentType, itemContent)
        )
        if (span != null) {
            hasCustomSpans = true
        }
    }
}
