/*
 * Acts as a size-change callback that ignores the size and starts a fresh RuleSyncCoroutine in the
 * given scope every time it fires. Earlier launches are neither cancelled nor merged, so rapid
 * resizes start overlapping requests.
 */
package app.syleza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class RuleSyncLauncher(
    private val scope: CoroutineScope,
    private val state: BringIntoViewRequester,
) : (IntSize) -> Unit {
    fun onRuleSyncRequested(size: IntSize) {
        scope.launch(block = RuleSyncCoroutine(state))
    }

    override fun invoke(size: IntSize) = onRuleSyncRequested(size)
}
