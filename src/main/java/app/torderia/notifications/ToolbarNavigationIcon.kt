/*
 * Provides the toolbar's menu button as an ISimpleToolbarItem that opens a modal bottom sheet. The
 * caller supplies the coroutine scope, the view used for analytics and the sheet state. Each click
 * uses all three, and nothing is kept between clicks.
 */
package app.torderia.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mvp.BaseView
import app.ui.torderia.TordeRiaAnalytics
import com.npdconcept.android.tele2.postpaid.R
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Menu icon shown in the toolbar. A click starts drawerState.show in scope and logs a menu click for
 * view.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ToolbarNavigationIcon(
    private val scope: CoroutineScope,
    private val view: BaseView,
    private val drawerState: ModalBottomSheetState
) : ISimpleToolbarItem {

    @Composable
    override fun RowScope.RenderToolbar() {

        // The ic_menu drawable is tinted with iconDarkColor and given 8dp padding, which also
        // enlarges the clickable area.
        Image(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // show() suspends while the sheet animates, so it is launched in scope and the
                    // click handler returns at once.
                    scope.launch {
                        drawerState.show()
                    }
                    // Runs right after the launch, without waiting for the sheet to open. The with
                    // block makes TordeRiaAnalytics the receiver so trackActionMenuClick can be
                    // called on view.
                    with(TordeRiaAnalytics) { view.trackActionMenuClick() }
                },
            colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor))
        )
    }
}
