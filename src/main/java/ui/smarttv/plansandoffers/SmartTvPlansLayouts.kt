/*
 * Three public layouts serve the Smart TV plans screen: TabsLayout when a subscription exists,
 * OffersLayout when none does, and EmptyLayout otherwise. TabsLayout builds one lazy list in a
 * fixed order: the pending note, TV plans, add-ons, the devices heading with the devices, then
 * offers. A single enabled flag from the state reaches every button, checkbox and offer card. Plan
 * and add-on rows are private helpers that only pass taps back through the callbacks.
 */
package ui.smarttv.plansandoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppButtonBordered
import app.ui.composecommon.AppCheckbox
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.smarttv.SmartTvActivePlan
import lv.tele2.app.entities.smarttv.SmartTvAddOn
import lv.tele2.app.entities.smarttv.SmartTvOffer
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import smarttv.ui.OfferCard

/**
 * The plans of a customer who has a Smart TV subscription: the TV plans (each can be cancelled),
 * the add-ons (a tick orders, an untick cancels), the active devices and the other offers. While
 * an order is pending the buttons are disabled and a note says so.
 */
@Composable
fun TabsLayout(
    state: SmartTvPlansViewModel.PlansStateHasActiveSub,
    onAllOffersClick: (SmartTvOffer) -> Unit,
    onActivePlanClick: (SmartTvActivePlan) -> Unit,
    onPlanClick: (SmartTvPlanData) -> Unit,
    onToggleAddOn: (SmartTvAddOn, Boolean) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary)
    ) {
        // The pending note sits at the very top, above all plans.
        if (state.isOrderPending) {
            item(content = SmartTvControllerComposables.orderPendingInfoContent)
        }
        // TV plans and hardware plans share ActivePlanRow, so both kinds open on a tap and both
        // offer cancelling when allowed.
        items(state.tvProductPlans) { plan ->
            ActivePlanRow(plan, state.areButtonsEnabled, onActivePlanClick, onPlanClick)
        }
        items(state.addOns) { addOn ->
            AddOnRow(addOn, state.areButtonsEnabled, onToggleAddOn)
        }
        // The divider and the devices title appear only when at least one hardware plan exists;
        // otherwise the add-ons run straight into the offers.
        if (state.hardwarePlans.isNotEmpty()) {
            item(content = SmartTvControllerComposables.activeDeviceDividerContent)
            item(content = SmartTvControllerComposables.activeDeviceTitleContent)
        }
        items(state.hardwarePlans) { plan ->
            ActivePlanRow(plan, state.areButtonsEnabled, onActivePlanClick, onPlanClick)
        }
        // Each offer card has a fixed height of 480dp inside 16dp padding.
        items(state.offers) { offer ->
            OfferCard(
                offer = offer,
                enabled = state.areButtonsEnabled,
                onOrderClick = onAllOffersClick,
                modifier = Modifier.padding(16.dp).height(480.dp)
            )
        }
    }
}

/**
 * The offers for a customer without a subscription; ordering is off while an order is pending.
 */
@Composable
fun OffersLayout(
    items: List<SmartTvOffer>,
    isOrderingEnabled: Boolean,
    onOfferClick: (SmartTvOffer) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary)
    ) {
        // Here the note comes from ordering being disabled, not from a separate pending flag. The
        // same flag disables every offer card.
        if (!isOrderingEnabled) {
            item(content = SmartTvControllerComposables.orderPendingInfoContent)
        }
        items(items) { offer ->
            OfferCard(
                offer = offer,
                enabled = isOrderingEnabled,
                onOrderClick = onOfferClick,
                modifier = Modifier.padding(16.dp).height(480.dp)
            )
        }
    }
}

/** Nothing to show yet (before the first load, or while loading). */
@Composable
fun EmptyLayout() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary)
    )
}

@Composable
private fun ActivePlanRow(
    plan: SmartTvActivePlan,
    enabled: Boolean,
    onActivePlanClick: (SmartTvActivePlan) -> Unit,
    onPlanClick: (SmartTvPlanData) -> Unit
) {
    // Modifier order matters. The outer padding comes before the background, which leaves a gap in
    // the secondary background between cards. The clickable area covers the card together with its
    // inner 16dp padding. A tap on the card calls onActivePlanClick whatever enabled is; only the
    // cancel button follows that flag.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .background(LocalAppColors.current.background)
            .clickable { onActivePlanClick(plan) }
            .padding(16.dp)
    ) {
        Text(text = plan.title, style = LocalAppTypography.current.title.copy(color = LocalAppColors.current.textPrimary))
        Text(text = plan.priceText, style = LocalAppTypography.current.body.copy(color = LocalAppColors.current.textPrimary))
        // The contract end line is left out when its text is empty.
        if (plan.contractEndDateText.isNotEmpty()) {
            Text(text = plan.contractEndDateText, style = LocalAppTypography.current.caption.copy(color = LocalAppColors.current.textSecondary))
        }
        if (plan.isCancellingAllowed) {
            // The cancel button is drawn only for plans that allow cancelling. It hands over the
            // plan converted by SmartTvPlanData.from, not the plan itself.
            AppButtonBordered(
                text = stringResource(R.string.go3_cancel_btn),
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                enabled = enabled,
                onClick = { onPlanClick(SmartTvPlanData.from(plan)) }
            )
        }
    }
}

@Composable
private fun AddOnRow(
    addOn: SmartTvAddOn,
    enabled: Boolean,
    onToggleAddOn: (SmartTvAddOn, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .background(LocalAppColors.current.background)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = addOn.title, style = LocalAppTypography.current.subtitle.copy(color = LocalAppColors.current.textPrimary))
            Text(text = addOn.priceText, style = LocalAppTypography.current.body.copy(color = LocalAppColors.current.textPrimary))
        }
        // The tick is drawn from addOn.isActive in the state. A tap passes the add-on and the
        // requested checked value up to onToggleAddOn.
        AppCheckbox(addOn.isActive, { toggled -> onToggleAddOn(addOn, toggled) }, enabled)
    }
}
