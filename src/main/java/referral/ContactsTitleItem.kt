/*
 * Renders a lazy-list item that shows the given title through EmptyContactsView, which is called
 * on a full-width modifier with 40 dp side padding and 64 dp top padding.
 */
package referral

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ContactsTitleItem(
    private val title: String,
) {

    @Composable
    fun LazyItemScope.drawTitleItem() {
        Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 64.dp, end = 40.dp)
            .EmptyContactsView(title)
    }
}
