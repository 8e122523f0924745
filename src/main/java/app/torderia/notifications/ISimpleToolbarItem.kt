package app.torderia.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** One action of the settings toolbar, drawn in the toolbar's action row. */
internal interface ISimpleToolbarItem {
    @Composable
    fun RowScope.RenderToolbar()
}
