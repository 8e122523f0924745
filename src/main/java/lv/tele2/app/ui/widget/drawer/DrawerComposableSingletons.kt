/*
 * Reusable composable lambdas: 8.dp and 16.dp vertical spacers for lazy-list items, and a
 * support-center button with badge "1" and an empty click handler, drawn through
 * AppDrawerMenuItemButton.
 */
package lv.tele2.app.ui.widget.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.composecommon.VerticalSpacer

internal object DrawerComposableSingletons {
    val spacerSmall: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(8.dp)
    }

    val spacerLarge: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(16.dp)
    }

    val supportCenterItem: @Composable () -> Unit = {
        AppDrawerMenuItemButton(DrawerMenuItemButton(DrawerButtonType.SUPPORT_CENTER, "1")) {
        }
    }
}
