/*
 * Supplies reusable Compose content for a Smart TV plans screen: blocks meant to be lazy-list
 * items, plus a preview that renders TabsLayout with fixed sample state. Each block is a value
 * typed with a LazyItemScope receiver, so a lazy list can pass it straight as an item's content.
 * Colors and text styles are read from LocalAppColors and LocalAppTypography during composition,
 * so they follow whatever those locals provide where the block is placed.
 */
package ui.smarttv.plansandoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppInfoText
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.PendingPlan

/**
 * Object values are created once and the same lambdas are shared by every caller, so the blocks
 * hold no state of their own.
 */
object SmartTvControllerComposables {
    val orderPendingInfoContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            AppInfoText(text = stringResource(id = R.string.go3_order_pending_info))
        }
    }

    val activeDeviceDividerContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            // Modifier order matters here: padding comes before background, so the separator color
            // fills only the inner band, inset 16dp on each side of the 2dp-tall strip.
            Divider(
                modifier = Modifier
                    .height(2.dp)
                    .padding(horizontal = 16.dp)
                    .background(color = LocalAppColors.current.separator)
            )
            // Leaves 8dp between the line and the item that follows.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    val activeDeviceTitleContent: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.go3_active_device_title),
                style = LocalAppTypography.current.title.copy(color = LocalAppColors.current.textPrimary)
            )
            // The Divider fills the width the title leaves free in the Row, and is centered
            // vertically on the title text.
            Divider(
                modifier = Modifier.align(Alignment.CenterVertically),
                color = LocalAppColors.current.divider,
                thickness = 2.dp
            )
        }
    }

    /**
     * Preview-only state. The copies get ids "2" and "3" so the active plan and active device
     * entries don't share an id. The buttons are shown disabled, as while an order is pending.
     */
    val plansPreviewContent: @Composable () -> Unit = {
        TabsLayout(
            state = SmartTvPlansViewModel.PlansStateHasActiveSub(
                addOns = listOf(SmartTvController.previewAddOn),
                tvProductPlans = listOf(
                    SmartTvController.previewActivePlan.copy(id = "2")
                ),
                hardwarePlans = listOf(
                    SmartTvController.previewActivePlan.copy(id = "3")
                ),
                offers = listOf(SmartTvController.previewOffer),
                areButtonsEnabled = false,
                isOrderPending = true,
                pendingAddOnId = PendingPlan("addon1", true)
            ),
            onAllOffersClick = {},
            onActivePlanClick = {},
            onPlanClick = {},
            onToggleAddOn = { _, _ -> }
        )
    }
}
