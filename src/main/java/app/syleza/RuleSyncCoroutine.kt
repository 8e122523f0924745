/*
 * Acts as a launch block that suspends until the BringIntoViewRequester has scrolled its element
 * into view. The receiving CoroutineScope argument goes unused.
 */
package app.syleza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class RuleSyncCoroutine(
    private val state: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.bringIntoView()
    }
}
