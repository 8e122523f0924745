package app.torderia.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** One item of the settings list, drawn as lazy-list item content. */
internal interface ILazyContentItem {
    @Composable
    fun LazyItemScope.RenderContent()
}
