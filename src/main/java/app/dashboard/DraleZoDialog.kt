/*
 * Shows a full-screen modal dialog, but only while isVisible is true, with a checkmark image, a
 * title and subtitle from draleZo's resource ids, and two buttons. Dismissing from outside and the
 * skip button both call onClose(false), while the more button calls onClose(true), so the caller
 * can tell which choice ended the dialog. The dialog never hides itself: the caller owns isVisible
 * and has to set it to false from onClose, or the dialog stays on screen.
 */
package app.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.dralezo.DraleZo

@Composable
fun DraleZoDialog(isVisible: Boolean, onClose: (Boolean) -> Unit, draleZo: DraleZo) {
    // When isVisible is false nothing is composed, so the remembered lambdas below are dropped and
    // are created again the next time the dialog shows.
    if (isVisible) {
        // Keyed on onClose, so the same lambda instance is kept across recompositions and is
        // replaced only when the caller passes a new onClose.
        val onDismiss = remember(onClose) { { onClose(false) } }
        // Setting usePlatformDefaultWidth to false removes the platform's width limit, so the
        // surface below can cover the whole window.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // A black fill at 20% alpha over the full window acts as a dim backdrop behind the
            // centred content.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Black.copy(alpha = 0.2F)
            ) {
                // Both callbacks are remembered against onClose for the same reason as onDismiss;
                // only the Boolean passed differs.
                val onMoreClick = remember(onClose) { { onClose(true) } }
                val onSkipClick = remember(onClose) { { onClose(false) } }

                // Modifier order matters here: the first 12dp padding leaves a margin outside the
                // background, and the final 20dp padding sits inside it. Swapping them would
                // change which area gets painted.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(LocalAppColors.current.background)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image has a null contentDescription, so accessibility services treat it
                    // as decorative.
                    Image(
                        painter = painterResource(R.drawable.ic_security_static_checkmark),
                        contentDescription = null,
                        modifier = Modifier.size(72.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The title and subtitle text come from resource IDs held by draleZo.
                    Text(
                        stringResource(draleZo.titleRes),
                        style = LocalAppTypography.current.title,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        stringResource(draleZo.subtitleRes),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The primary button is the only path that reports true to onClose.
                    AppButtonGreen(
                        stringResource(R.string.internet_security_onboarding_btn_more),
                        Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        onClick = onMoreClick
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Skip reports false, the same result as dismissing from outside the dialog.
                    AppButtonBorderless(
                        onClick = onSkipClick,
                        text = stringResource(R.string.internet_security_onboarding_btn_skip),
                    )
                }
            }
        }
    }
}
