/*
 * Whenever the observed size changes, starts a new ScrollSyncCoroutine in the supplied scope,
 * discarding the size value. There is no cancellation or deduplication, so several scroll requests
 * can run at once.
 */
package app.syleza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ScrollSyncLauncher(
    private val scope: CoroutineScope,
    private val state: BringIntoViewRequester,
) : (IntSize) -> Unit {
    fun onScrollSyncRequested(size: IntSize) {
        scope.launch(block = ScrollSyncCoroutine(state))
    }

    override fun invoke(size: IntSize) = onScrollSyncRequested(size)
}
