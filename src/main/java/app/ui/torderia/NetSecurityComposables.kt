/*
 * Builds Compose pieces for a bottom-sheet action menu and for showing a phone number.
 * NetSecurityBottomSheet puts one BottomSheetItem row per TordeRiaMenuItem, then a divider and a
 * cancel row, inside AppModalSheet. The caller supplies the ModalBottomSheetState, which
 * rememberNetSecurityBottomSheetState can create, and the CoroutineScope used to hide the sheet.
 * Picking a row hides the sheet first and then reports the item. PhoneDisplayChip and
 * PhoneDisplayView draw the same tinted phone icon and number, and the chip adds a rounded
 * background and padding.
 */
package app.ui.torderia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import com.npdconcept.android.tele2.postpaid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.composecommon.AppModalSheet

/**
 * clickable comes before padding, so the whole full-width row is the tap target, including its
 * 16dp padding. The icon has no content description and is always tinted with iconDarkColor,
 * whatever colors the painter has.
 */
@Composable
internal fun BottomSheetItem(icon: Painter, text: String, onClick: () -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            colorFilter =
                ColorFilter.tint(
                    colorResource(id = R.color.iconDarkColor),
                ),
        )

        Spacer(Modifier.width(32.dp))

        Text(text)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NetSecurityBottomSheet(
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    items: List<TordeRiaMenuItem>,
    onClick: (item: TordeRiaMenuItem) -> Unit,
) {
    val backgroundColor = colorResource(R.color.backgroundDialog)

    AppModalSheet(
        sheetState = state,
        // The scrim only dismisses the sheet while it is visible
        onDismissRequest = if (state.isVisible) { { scope.launch { state.hide() } } } else null,
        backgroundColor = backgroundColor,
        content = {
            LazyColumn(modifier = Modifier.padding(top = 16.dp, bottom = 50.dp)) {
                // items(count) makes one entry per index, and each entry reads its menu item by
                // position, so the rows follow the order of the list.
                items(items.size) {
                    val item = items[it]
                    BottomSheetItem(
                        icon = painterResource(item.iconRes),
                        text = stringResource(item.titleRes),
                        onClick = {
                            scope.launch {
                                // hide suspends until the hide animation ends, so the caller's
                                // callback runs only after the sheet has closed. If the coroutine
                                // is cancelled first, the item is never reported.
                                state.hide()
                                onClick.invoke(item)
                            }
                        },
                    )
                }

                // The divider and the cancel row share one lazy item, so they always appear
                // together after the menu rows, even when items is empty. Cancel only hides the
                // sheet and never calls onClick.
                item {
                    Divider(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = LocalAppColors.current.divider,
                    )
                    BottomSheetItem(
                        icon = painterResource(R.drawable.ic_close),
                        text = stringResource(R.string.internet_security_action_menu_btn_cancel),
                        onClick = { scope.launch { state.hide() } },
                    )
                }
            }
        },
    )
}

/**
 * background is applied before padding, so the rounded 22dp fill also covers the 16dp by 8dp inner
 * spacing around the icon and text.
 */
@Composable
internal fun PhoneDisplayChip(phoneNumber: String) {
    Row(
        modifier =
            Modifier
                .background(
                    colorResource(R.color.backgroundSecondaryColor),
                    RoundedCornerShape(22.dp),
                ).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_phone2),
            contentDescription = null,
            colorFilter =
                ColorFilter.tint(
                    colorResource(id = R.color.TaupeGray),
                ),
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = phoneNumber,
            style =
                LocalAppTypography
                    .current
                    .body
                    .copy(color = colorResource(id = R.color.TaupeGray)),
        )
    }
}

/**
 * Same icon, spacing and text style as PhoneDisplayChip, but with no background or padding, for
 * places where the number sits inline.
 */
@Composable
internal fun PhoneDisplayView(phoneNumber: String) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_phone2),
            contentDescription = null,
            colorFilter =
                ColorFilter.tint(
                    colorResource(id = R.color.TaupeGray),
                ),
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = phoneNumber,
            style =
                LocalAppTypography
                    .current
                    .body
                    .copy(color = colorResource(id = R.color.TaupeGray)),
        )
    }
}

/**
 * skipHalfExpanded and a confirmValueChange that rejects HalfExpanded together keep the sheet
 * moving only between Hidden and Expanded. It starts Hidden, so nothing shows until the caller
 * calls show on the returned state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberNetSecurityBottomSheetState(): ModalBottomSheetState =
    rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
