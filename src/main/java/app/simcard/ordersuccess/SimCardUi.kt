/*
 * Draws a SIM card details screen in Jetpack Compose. It shows a toolbar, then a card with the SIM
 * type's icon and label, PIN1, PUK1 and card number, then an optional 3G warning, then up to three
 * action buttons. SimCardInfoRoot holds no state of its own: it reads simInfo and the visibility
 * flags from the view data it is given and reports clicks only through its callbacks.
 * SimCardInfoCard builds its three rows with LabelValueText.
 */
package app.simcard.ordersuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composecommon.AppButtonListItemNext
import app.ui.composecommon.AppInfoText
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.AppToolbar
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.sim.SimCard
import lv.tele2.app.entities.sim.SimCardType

@Composable
fun LabelValueText(label: String, value: String) {
    // Lays out label, colon, a 2dp gap and value in one row at 12sp, so label "A" and value "B"
    // show as "A: B" with the colon right after the label.
    Row {
        Text(text = label, fontSize = 12.sp)
        Text(text = ":", fontSize = 12.sp)
        Spacer(modifier = Modifier.width(2.dp))
        Text(text = value, fontSize = 12.sp)
    }
}

@Composable
fun SimCardInfoCard(
    modifier: Modifier = Modifier,
    simCardInfo: SimCard,
) {
    // The type is read once and drives both the icon choice and the label choice below.
    val type = simCardInfo.type
    Column(
        modifier = modifier
            .background(
                colorResource(R.color.buttonBackgroundColor)
            )
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Neither when has an else branch, so SIM and E_SIM are the only cases handled; a new
            // SimCardType value would stop this code compiling until a branch is added here.
            val iconRes = when (type) {
                SimCardType.SIM -> R.drawable.ic_sim
                SimCardType.E_SIM -> R.drawable.ic_esim
            }
            // A null contentDescription leaves the icon out of accessibility; the type text beside
            // it carries the meaning.
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(4.dp))
            val typeRes = when (type) {
                SimCardType.SIM -> R.string.sim_card_type_sim
                SimCardType.E_SIM -> R.string.sim_card_type_esim
            }
            Text(
                text = stringResource(typeRes),
                style = LocalAppTypography.current.label
            )
        }
        // Equal 4dp gaps separate the header row and each of the three code rows.
        Spacer(modifier = Modifier.height(4.dp))
        LabelValueText(
            label = stringResource(R.string.pin1_code),
            value = simCardInfo.pinCode
        )
        Spacer(modifier = Modifier.height(4.dp))
        LabelValueText(
            label = stringResource(R.string.puk1_code),
            value = simCardInfo.pukCode
        )
        Spacer(modifier = Modifier.height(4.dp))
        LabelValueText(
            label = stringResource(R.string.sim_card_number),
            value = simCardInfo.simCardNumber
        )
    }
}

@Composable
fun SimCardInfoRoot(
    onBackClick: () -> Unit,
    viewData: SimOrderViewModel.ViewData,
    onTypeSelected: (SimCardType) -> Unit,
    onActivateClick: () -> Unit
) {
    // The background is applied after fillMaxSize, so it covers the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.backgroundPrimaryColor))
    ) {
        AppToolbar(
            title = stringResource(R.string.sim_card_infomation_title),
            onNavigationClick = onBackClick
        )
        // Padding comes before fillMaxWidth, so the card spans the full width minus 16dp on each
        // side.
        SimCardInfoCard(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            simCardInfo = viewData.simInfo
        )
        // With the banner the gap before the order section is 8dp, then the banner, then 16dp;
        // without it, a single 40dp gap takes its place.
        if (viewData.is3GBannerVisible) {
            Spacer(modifier = Modifier.height(8.dp))
            AppInfoText(
                text = stringResource(R.string.sim_card_change_3_g_information),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colorResource(R.color.warningBannerBackground),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Spacer(modifier = Modifier.height(40.dp))
        }
        // The explanation text appears only if at least one order button does, so it never stands
        // above just the activation button.
        if (viewData.isSimOrderVisible || viewData.isESimOrderVisible) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.sim_card_change_information)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Both order buttons pass their own SimCardType to onTypeSelected; what happens next is
        // left to the caller.
        if (viewData.isSimOrderVisible) {
            AppButtonListItemNext(
                text = stringResource(R.string.sim_card_btn_sim),
                startContent = painterResource(R.drawable.ic_sim_mono),
                onClick = {
                    onTypeSelected(SimCardType.SIM)
                }
            )
        }
        // The 8dp spacer sits inside the condition, so a hidden button leaves no extra gap.
        if (viewData.isESimOrderVisible) {
            Spacer(modifier = Modifier.height(8.dp))
            AppButtonListItemNext(
                text = stringResource(R.string.sim_card_btn_esim),
                startContent = painterResource(R.drawable.ic_esim_mono),
                onClick = {
                    onTypeSelected(SimCardType.E_SIM)
                }
            )
        }
        // Activation visibility is independent of both order flags, so this button can show alone.
        if (viewData.isSimActivationVisible) {
            Spacer(modifier = Modifier.height(8.dp))
            AppButtonListItemNext(
                text = stringResource(R.string.sim_card_btn_activate),
                startContent = painterResource(R.drawable.ic_sim_mono),
                onClick = {
                    onActivateClick()
                }
            )
        }
    }
}
