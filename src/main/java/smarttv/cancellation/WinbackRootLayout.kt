/*
 * Draws a screen with a toolbar, a bold heading, an offer card and a green cancel button stacked
 * in a padded column. It keeps no state of its own. A tap on the card's order action or on the
 * button goes straight to the matching callback, and the router is only passed to the toolbar.
 */
package smarttv.cancellation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.smarttv.SmartTvOffer
import smarttv.ui.OfferCard

@Composable
fun WinbackRootLayout(
    offer: SmartTvOffer,
    router: com.bluelinelabs.conductor.Router?,
    onOrderClick: () -> Unit,
    onCancelPlanClick: () -> Unit
) {
    // The scaffold provides the top bar slot, and the column below fills its content area.
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(id = R.string.go3_cancel_winback_screen_title),
                router = router
            )
        }
    ) {
        // The background comes before the padding in the chain, so the theme colour also covers
        // the 20 dp margin around the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(20.dp)
        ) {
            // Starts from the theme's title style and overrides only the size and weight (15 sp,
            // bold), so the theme still sets attributes such as colour.
            Text(
                text = stringResource(id = R.string.go3_cancel_winback_title),
                style = LocalAppTypography.current.title.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The 16 dp gaps keep a fixed size, so height changes on different screens go to the
            // weighted card alone.
            Spacer(modifier = Modifier.height(16.dp))

            // The offer card fills the height left between the title and the cancel button
            OfferCard(
                offer = offer,
                true,
                modifier = Modifier.fillMaxWidth().weight(1f),
                onOrderClick = { onOrderClick() }
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The handler is passed through unchanged, so each tap calls onCancelPlanClick
            // directly, and this layout has no loading or error state to block it.
            AppButtonGreen(
                text = stringResource(id = R.string.go3_cancel_btn),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                onClick = onCancelPlanClick
            )
        }
    }
}
