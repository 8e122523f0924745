/*
 * Places a 300dp blank spacer in a lazy list. Whenever layout reports the spacer's position, a
 * coroutine in the caller's scope nudges the LazyListState it was given. The item stores no state
 * besides that scope and list state.
 */
package app.torderia.notifications

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollTriggerItem(
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : ILazyContentItem {

    @Composable
    override fun LazyItemScope.RenderContent() {
        Spacer(
            Modifier
                .height(300.dp)
                .onGloballyPositioned {
                    // Scrolls the list back by one pixel each time the spacer is positioned
                    scope.launch {
                        // scrollBy suspends, so it runs as a coroutine in scope and not inside the
                        // positioning callback. The -1f is a pixel delta, and a negative delta
                        // moves toward the start of the list.
                        scrollState.scrollBy(-1f)
                    }
                }
        )
    }
}
