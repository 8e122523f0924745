/*
 * Renders the full-screen confirmation shown after a plan is cancelled: an image, a title and a
 * description stacked in the middle, with one confirm button pinned to the bottom. The screen
 * holds no state. Its only outward effect is calling onConfirmClick when the button is pressed, so
 * the caller decides where to navigate next.
 */
package smarttv.cancellation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R

@Composable
fun CancelledPlanContent(onConfirmClick: () -> Unit) {

    // The Box centres the text column and is also the parent the button aligns to, so the column
    // and the button overlap in one layer. The 20 dp padding keeps both away from the screen
    // edges.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background)
                    .padding(20.dp),
            contentAlignment = Alignment.Center
    ) {
        Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(id = R.drawable.ic_sad_face), contentDescription = null)
            Spacer(modifier = Modifier.height(70.dp))
            // Copying the body style keeps the theme's other text properties and changes only the
            // size: 24 sp here, against 16 sp for the description.
            Text(
                    text = stringResource(id = R.string.go3_cancel_success_title),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body.copy(fontSize = 24.sp)
            )
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                    text = stringResource(id = R.string.go3_cancel_success_description),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body.copy(fontSize = 16.sp)
            )
        }

        // The button's click only forwards to onConfirmClick, so navigation stays with the hosting
        // controller.
        AppButtonGreen(
                text = stringResource(id = R.string.go3_order_success_btn),
                modifier = Modifier.align(Alignment.BottomCenter),
                textAlign = TextAlign.Center,
                onClick = { onConfirmClick() }
        )
    }
}
