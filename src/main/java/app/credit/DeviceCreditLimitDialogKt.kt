/*
 * Draws the credit limit dialog body as one centred column: a large icon, a bold title on a single
 * line, an optional highlighted note, an info text block shown through DropDownContent, and a
 * button. The caller supplies the title and info string resources and the note text. The button
 * label is fixed, and a tap goes straight to onButtonClick, so the caller decides what happens
 * next, such as closing the dialog.
 */
package app.credit

import androidx.annotation.StringRes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight

import androidx.compose.material.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.npdconcept.android.tele2.postpaid.R

import app.ui.composecommon.ButtonComponent
import app.ui.composecommon.DropDownContent
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.VerticalSpacer

/**
 * Creates a dialog content with credit limit information and a button.
 *
 * @param showNote: if [true] then the [note] will appear below the title
 */
@Composable
internal fun DeviceCreditLimitDialogContent(
    modifier: Modifier = Modifier,
    note: String,
    @StringRes titleRes: Int,
    @StringRes infoRes: Int,
    showNote: Boolean = false,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier comes before the background, so any padding it adds sits outside the
    // coloured area. The inner padding is 22dp on each side, 24dp at the top and 20dp at the
    // bottom.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.backgroundPrimaryColor))
            .padding(start = 22.dp, end = 22.dp, top = 24.dp, bottom = 20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so it gets no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_credit_limit_big),
            contentDescription = null
        )
        VerticalSpacer(16.dp)
        // The title is limited to one line, so a long translation is cut off instead of wrapping.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = titleRes),
            color = colorResource(id = R.color.textSecondaryColor),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalAppTypography.current.title
        )
        // When showNote is false, the note and its 4dp spacer are skipped, and the 16dp gap
        // follows the title directly. The note argument must still be passed.
        if (showNote) {
            VerticalSpacer(4.dp)
            Text(
                text = note,
                color = colorResource(id = R.color.Azure),
                fontSize = 44.sp,
                fontWeight = FontWeight.Bold,
                style = LocalAppTypography.current.display
            )
        }
        VerticalSpacer(16.dp)
        DropDownContent(
            text = stringResource(id = infoRes),
            backgroundColor = colorResource(id = R.color.infoTextBackground),
            titleColor = colorResource(id = R.color.textSecondaryColor),
            contentColor = colorResource(id = R.color.Gray67)
        )
        VerticalSpacer(20.dp)
        ButtonComponent(
            text = stringResource(id = R.string.credit_check_pop_up_btn),
            contentColor = colorResource(id = R.color.Azure),
            onClick = onButtonClick
        )
    }
}
