/*
 * Draws a lazy-list header through drawContactsHeader, passing the current text, its change
 * callback and the close callback, on a modifier that responds to taps.
 */
package referral

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

internal class StickyHeaderContent(
    private val interactionSource: MutableInteractionSource,
    private val onValueChange: (String) -> Unit,
    private val text: String,
    private val onClose: () -> Unit,
    private val focusManager: FocusManager,
) {

    @Composable
    fun LazyItemScope.drawStickyHeader() {
        // Clicking the header without an indication only clears the focus
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { focusManager.clearFocus() }
            )
            .drawContactsHeader(
                onValueChange,
                text,
                onClose
            )
    }
}
