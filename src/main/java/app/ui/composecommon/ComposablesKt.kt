/*
 * Shared Compose building blocks for the app's screens: an info banner with an icon beside text, a
 * borderless variant of that banner, a price row with a struck-through second price, and a
 * checkbox that wraps an inflated View. The borderless variant only overrides the banner's colours
 * and padding and delegates all layout to it. The checkbox keeps the caller's MutableState and the
 * View in step in both directions.
 */
package app.ui.composecommon

import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.widget.AppCheckBox

/**
 * The outer Row paints the background across the full width and the inner Row adds the padding, so
 * padding sits inside the coloured area. Alpha fades only the icon and text, never the background.
 */
@Composable
fun AppInfoText(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(R.color.Azure),
    color: Color = Color.White,
    fontWeight: FontWeight = FontWeight.Normal,
    iconTint: Color = Color.White,
    verticalPadding: Dp = 12.dp,
    horizontalPadding: Dp = 16.dp,
    alpha: Float = 1.0f,
    verticalAlignment: Alignment.Vertical = Alignment.Top
) {
    Row(
        modifier = modifier
            .background(color = backgroundColor)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = verticalAlignment
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "",
                modifier = Modifier
                    .alpha(alpha),
                tint = iconTint
            )
            // RowScope.align overrides the row's verticalAlignment for this child only, so the
            // text is always centred vertically. The verticalAlignment parameter therefore
            // positions only the icon; with the default Top, a tall multi-line text leaves the
            // icon at the top.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .alpha(alpha)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                text = text,
                color = color,
                fontWeight = fontWeight,
                lineHeight = 18.sp
            )
        }
    }
}
@Composable
fun AppInfoTextTransparent(
    text: String,
    modifier: Modifier = Modifier
) {
        // Zero padding makes the icon and text sit flush with surrounding content. The text colour
        // comes from the theme's LocalAppColors, so it follows the current palette.
        AppInfoText(
            modifier = modifier,
            text = text,
            iconTint = colorResource(R.color.DarkGrey),
            backgroundColor = Color.Transparent,
            color = LocalAppColors.current.textPrimary,
            verticalPadding = 0.dp,
            horizontalPadding = 0.dp

        )
}

@Composable
fun AppPriceText(
    modifier: Modifier = Modifier,
    priceText: String,
    discountPriceText: String,
    perMonthText: String = stringResource(id = R.string.per_month)
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {

        // The main price is anchored to the row's bottom with 8dp on every side.
        Text(
            modifier   = Modifier
                .align(Alignment.Bottom)
                .fillMaxHeight()
                .padding(8.dp),
            text = priceText,
            style = LocalAppTypography.current.title.copy(
                color = colorResource(id = R.color.buttonTextColor),
            )
        )
        // weight(1f) gives this column all the width the price text leaves over, so the two
        // captions stack beside the price.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1.0f)
        ) {
            // discountPriceText is always shown struck through, above the per-month caption.
            Text(
                text = discountPriceText,
                style = LocalAppTypography.current.caption.copy(
                    color = colorResource(id = R.color.CoralRed)
                ),
                textDecoration = TextDecoration.LineThrough,
            )
            Text(
                text =perMonthText ,
                style = LocalAppTypography.current.caption.copy(
                    color = colorResource(id = R.color.buttonTextColor)
                )
            )
        }
    }
}
@Composable
fun BlueCheckbox(
    isChecked: MutableState<Boolean>
) {
    // The factory inflates the layout once with no parent, so layout params declared on the XML
    // root are not applied. Update runs again whenever isChecked.value, read inside it, changes.
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.checkbox_blue, null, false)
        },
        update = { view ->
                view.findViewById<AppCheckBox>(R.id.checkboxBlue).apply {
                    setChecked(isChecked.value)
                    // Each update installs a fresh listener. A user tap writes the new value into
                    // the state, which re-runs update; setChecked then receives the value the box
                    // already holds.
                    setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
                            isChecked.value = checked
                        }
                    })
                }
        }
    )
}
