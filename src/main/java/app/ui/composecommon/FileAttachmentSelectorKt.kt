/*
 * Compose UI for choosing file attachments: a bordered add button with an info line below it.
 * Above the button sits a list of removable chips, one per attachment, each showing its filename.
 * The single-item overload turns its nullable attachment into a list of zero or one and delegates
 * to the list overload, so both render the same way. Callers own the attachment state; these
 * composables only show what they are given and report add and remove clicks.
 */
package app.ui.composecommon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.npdconcept.android.tele2.postpaid.R

/**
 * One attachment chip: a tinted close icon that triggers onRemove, then the title on a rounded
 * deep-blue pill.
 */
@Composable
internal fun FileAttachmentItem(
    title: String,
    onRemove: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_x_white),
            contentDescription = null,
            modifier = Modifier.clickable { onRemove() },
            colorFilter = ColorFilter.tint(colorResource(R.color.colorCloseIcon))
        )
        HorizontalSpacer(8.dp)
        Box(
            modifier = Modifier
                .background(colorResource(R.color.DeepBlue), RoundedCornerShape(22.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 12.sp,
                style = LocalAppTypography.current.body
            )
        }
    }
}

@Composable
fun <T : Any> FileAttachmentSelector(
    modifier: Modifier = Modifier,
    buttonText: String,
    infoText: String,
    getFilename: (T) -> String,
    attachment: T?,
    onAddAttachment: () -> Unit,
    onRemoveAttachment: (T) -> Unit
) {
    // listOfNotNull turns null into an empty list, so no chips or list spacing appear; a non-null
    // value yields exactly one chip.
    FileAttachmentSelector(
        modifier = modifier,
        buttonText = buttonText,
        infoText = infoText,
        getFilename = getFilename,
        attachments = listOfNotNull(attachment),
        onAddAttachment = onAddAttachment,
        onRemoveAttachment = onRemoveAttachment
    )
}

@Composable
fun <T : Any> FileAttachmentSelector(
    modifier: Modifier = Modifier,
    buttonText: String,
    infoText: String,
    getFilename: (T) -> String,
    attachments: List<T>,
    onAddAttachment: () -> Unit,
    onRemoveAttachment: (T) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The spacers sit inside the spacedBy column, so they also get its 8dp gaps. That makes
        // 8+8 = 16dp before the first chip and 8+20 = 28dp after the last. With no attachments the
        // whole block is skipped and the button sits at the top.
        if (attachments.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                VerticalSpacer(8.dp)
                attachments.forEach { attachment ->
                    FileAttachmentItem(
                        title = getFilename(attachment),
                        onRemove = {
                            onRemoveAttachment(attachment)
                        }
                    )
                }
                VerticalSpacer(20.dp)
            }
        }
        // The add button is shown unconditionally, even when attachments already exist, so any
        // limit on their number rests with the owner of onAddAttachment.
        AppButtonBorderedThick(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            onClick = onAddAttachment
        )
        VerticalSpacer(12.dp)
        AppInfoTextTransparent(
            modifier = Modifier.fillMaxWidth(),
            text = infoText
        )
    }
}
