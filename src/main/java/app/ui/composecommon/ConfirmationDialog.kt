/*
 * Shows a modal confirmation dialog with a bold title, a close icon, a body text and two
 * full-width buttons stacked vertically. The caller owns visibility: every way out (a dismiss
 * request, the close icon or either button) reports false through setShowDialog, and the caller
 * must then stop composing the dialog. Only the positive button also runs onPositiveButtonClicked,
 * after the hide request.
 */
package app.ui.composecommon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.npdconcept.android.tele2.postpaid.R

/*
    Creates custom confirmation dialog
 */
@Composable
fun ConfirmationDialog(
    title: String,
    subtitle: String,
    positiveButtonText: String,
    negativeButtonText: String,
    positiveButtonIcon: Painter,
    setShowDialog: (Boolean) -> Unit,
    onPositiveButtonClicked: () -> Unit
) {
    // Tapping outside the dialog or pressing back only asks the caller to hide it; no other
    // callback runs.
    Dialog(
        onDismissRequest = { setShowDialog(false) }
    ) {
        Surface(
            color = colorResource(id = R.color.backgroundDialog)
        ) {
            // There is no top padding here because the 24 dp spacer below supplies the top gap.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                // Close Icon
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the title all the width the icon leaves, so a long title
                    // wraps instead of pushing the icon out of the row.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Bold)
                    )

                    // A null content description leaves this clickable icon without a label for
                    // accessibility services.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable { setShowDialog(false) },
                        tint = colorResource(id = R.color.colorCloseIcon)
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = subtitle,
                    style = LocalAppTypography.current.body
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The hide request is sent before the callback, so the callback runs after the
                // caller has already been told to close the dialog.
                AppButtonBlackNext(
                    text = positiveButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    arrowIcon = positiveButtonIcon,
                    onClick = { setShowDialog(false); onPositiveButtonClicked() }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The negative button only closes the dialog and has no callback of its own.
                AppButtonBorderedThick(
                    negativeButtonText, modifier = Modifier.fillMaxWidth(),
                    onClick = { setShowDialog(false) })
            }
        }
    }
}
