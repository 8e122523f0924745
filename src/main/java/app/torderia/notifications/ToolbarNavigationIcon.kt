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
import g0.s0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Menu icon shown in the toolbar. A click starts drawerState.P in scope and logs a menu click for
 * view.
 */
internal class ToolbarNavigationIcon(
    private val scope: CoroutineScope,
    private val view: BaseView,
    private val drawerState: s0_2
) : ISimpleToolbarItem {

    @Composable
    override fun RowScope.RenderToolbar() {

        Image(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // The call runs in a launched coroutine, so the click handler does not wait
                    // for it.
                    scope.launch {
                        drawerState.P()
                    }
                    // Runs right after the launch, before the coroutine has finished.
                    TordeRiaAnalytics.trackActionMenuClick(view)
                },
            colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor))
        )
    }
}
