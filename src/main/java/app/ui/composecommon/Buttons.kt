/*
 * Shared button composables, each wrapping a Material Button or OutlinedButton with square corners
 * and colors taken from app resources or LocalAppColors. The filled variants pick their label
 * color from buttonText or buttonTextDisabled according to the enabled flag. The outlined variants
 * instead derive label and icon tints from the border color. AppButtonListItemNext is a preset of
 * AppButtonListItem that fixes its trailing chevron and tint. Every onClick is handed straight to
 * the underlying button, and the borderless and list-item buttons take no enabled flag, so they
 * stay on the Material default of enabled.
 */
package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.npdconcept.android.tele2.postpaid.R

/**
 * Filled button with a label and a trailing arrow, both tinted with one enabled-dependent color.
 * With the default blueButton = true the background comes from the buttonBackgroundColorBlackBlue
 * resources, and passing false gives plain black. Parameters after onClick can still be set by
 * name, or onClick can be given as a trailing lambda.
 */
@Composable
fun AppButtonBlackNext(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    arrowIcon: Painter = painterResource(id = R.drawable.ic_arrow_right_24),
    onClick: () -> Unit,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    textVerticalPadding: Dp = 12.dp,
    pushIconToEnd: Boolean = true,
    blueButton: Boolean = true
) {
    // Declared without a value and assigned exactly once in each branch, which Kotlin's
    // definite-assignment check requires before use.
    val buttonColors: ButtonColors
    if (blueButton) {
        buttonColors =
            ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.buttonBackgroundColorBlackBlue),
                disabledBackgroundColor = colorResource(id = R.color.buttonBackgroundBlackBlueDisabled),
                disabledContentColor = colorResource(id = R.color.buttonBackgroundBlackBlueDisabled),
            )
    } else {
        // Disabled background is the same black as enabled, so a disabled black button differs
        // only in its label and arrow color.
        buttonColors =
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Black,
                disabledBackgroundColor = Color.Black,
            )
    }
    // Zero default elevation removes the shadow, and RectangleShape gives square corners.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        colors = buttonColors,
    ) {
        // The color is chosen here and passed explicitly rather than left to ButtonColors, so the
        // same value can also tint the arrow and both dim together when disabled.
        val textColor =
            if (enabled) {
                LocalAppColors.current.buttonText
            } else {
                LocalAppColors.current.buttonTextDisabled
            }
        Row {
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = textVerticalPadding)
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Start,
                ),
            )
            // Either pushes the arrow to the far end or keeps it at a fixed gap from the text
            if (pushIconToEnd) {
                // The weighted spacer takes whatever width the Row has left after the text and the
                // 24 dp arrow, so the text stays at the start and the arrow sits at the end.
                Spacer(Modifier.weight(1f))
            } else {
                HorizontalSpacer(16.dp)
            }

            // Tinting with textColor keeps the arrow in step with the label, e.g.
            // buttonTextDisabled when enabled is false.
            Image(
                painter = arrowIcon,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(textColor),
            )
        }
    }
}

/**
 * Outlined button with configurable border width, fill and label color. Default arguments are
 * evaluated in order, so borderColor can read enabled and contentColor can read borderColor. For
 * example, with enabled = false and no colors passed, both border and label use buttonOutline at
 * alpha 0.3. An explicit contentColor overrides only the label.
 */
@Composable
fun AppButtonBordered(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    borderWidth: Dp = 1.dp,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = if (enabled) {
        LocalAppColors.current.buttonOutline
    } else {
        LocalAppColors.current.buttonOutline.copy(alpha = 0.3f)
    },
    contentColor: Color = borderColor,
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    // The disabled background is transparent whatever backgroundColor is passed, so a disabled
    // button loses its fill.
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = Color.Transparent,
        )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        border = BorderStroke(borderWidth, borderColor),
        colors = buttonColors,
    ) {
        // lineHeight is tied to fontSize. With the default TextUnit.Unspecified both stay
        // unspecified and come from the inherited text style, while e.g. 14.sp also gives a 14 sp
        // line height.
        Text(
            text = text,
            style = TextStyle(
                color = contentColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = AppFontFamily,
                lineHeight = fontSize,
            ),
        )
        // The icon follows the label after WeightedSpacer and has no colorFilter, so it keeps the
        // painter's own colors, unlike the other variants.
        if (icon != null) {
            WeightedSpacer()
            Image(painter = icon, contentDescription = null)
        }
    }
}

/**
 * Heavier outlined button with a 2 dp border, 16 dp padding on every side and a bold 16 sp label
 * drawn in borderColor. The label takes weight(1f), so it fills the width left over from the
 * spacer and icon, and textAlign positions the text within that width.
 */
@Composable
fun AppButtonBorderedThick(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    borderColor: Color = if (enabled) {
        LocalAppColors.current.buttonOutline
    } else {
        LocalAppColors.current.buttonOutline.copy(alpha = 0.3f)
    },
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent,
        )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        border = BorderStroke(2.dp, borderColor),
        colors = buttonColors,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            textAlign = textAlign,
            style = TextStyle(
                color = borderColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            ),
        )
        // This gap is added whether or not an icon follows, so the label area always ends 16 dp
        // before the padding.
        HorizontalSpacer(16.dp)
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(borderColor),
            )
        }
    }
}

/**
 * Text-only button: border = null and zero elevation leave just the label on a transparent
 * background. There is no enabled parameter. The style is the app body typography with only its
 * color and weight replaced.
 */
@Composable
fun AppButtonBorderless(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textColor: Color = colorResource(id = R.color.Azure),
    fontWeight: FontWeight = FontWeight.Bold,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    icon: Painter? = null
) {
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent,
        )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        border = null,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        Text(
            text = text,
            style = LocalAppTypography.current.body.copy(
                color = textColor,
                fontWeight = fontWeight,
            ),
        )
        // The icon tint is the Azure resource rather than textColor, so passing a custom textColor
        // recolors only the label.
        if (icon != null) {
            HorizontalSpacer(4.dp)
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.Azure)),
            )
        }
    }
}

/**
 * Filled button on the Jade color resource. The label switches between buttonText and
 * buttonTextDisabled by enabled, and disabledBackgroundColor can be overridden per call.
 */
@Composable
fun AppButtonGreen(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    disabledBackgroundColor: Color = colorResource(id = R.color.buttonBackgroundColorDisabledGreen),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    fontSize: TextUnit = 20.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    fillWidth: Boolean = true,
    onClick: () -> Unit
) {
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.Jade),
            disabledBackgroundColor = disabledBackgroundColor,
        )
    // A null elevation gives the Material button no elevation at all, so it casts no shadow in any
    // state.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        shape = RectangleShape,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        val textColor =
            if (enabled) {
                LocalAppColors.current.buttonText
            } else {
                LocalAppColors.current.buttonTextDisabled
            }
        // With fillWidth the Text spans the button, so textAlign visibly moves the label. When it
        // is false the Text wraps its content and alignment has no visible effect.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier),
            textAlign = textAlign,
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = AppFontFamily,
            ),
        )
    }
}

/**
 * Row-style button at least 64 dp tall with 20 dp start and 30 dp end padding. It lays out an
 * optional 24 dp start icon followed by a 30 dp gap, then either custom content or the text, then
 * the optional end icon. Only backgroundColor is customised, and the other colors are
 * ButtonDefaults values.
 */
@Composable
fun AppButtonListItem(
    modifier: Modifier = Modifier,
    text: String?,
    content: (@Composable RowScope.() -> Unit)? = null,
    startContent: Painter? = null,
    endContent: Painter? = null,
    onClick: () -> Unit,
    startIconColor: Color? = null,
    endIconColor: Color? = null
) {
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.buttonBackgroundColor),
        )
    // The caller's modifier is applied first and the minimum height is chained after it.
    Button(
        onClick = onClick,
        modifier = modifier.then(Modifier.heightIn(min = 64.dp)),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        colors = buttonColors,
        contentPadding = PaddingValues(start = 20.dp, end = 30.dp),
    ) {
        Row {
            if (startContent != null) {
                Image(
                    painter = startContent,
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = startIconColor?.let { ColorFilter.tint(it) },
                )
                Spacer(Modifier.width(30.dp))
            }
            // Custom content replaces the plain text label
            if (content == null && text != null) {
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = LocalAppTypography.current.body.copy(fontFamily = AppFontFamily),
                )
            }
            // content runs in the inner Row's scope, so it can use weight and align like the
            // built-in children.
            if (content != null) {
                content()
            }
            // The flexible spacer is added only without custom content, which pushes the end icon
            // to the far edge. Custom content must claim the width itself (e.g. with weight) for
            // the icon to reach the end.
            if (content == null) {
                Spacer(Modifier.weight(1f))
            }

            if (endContent != null) {
                Image(
                    painter = endContent,
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    colorFilter = endIconColor?.let { ColorFilter.tint(it) },
                )
            }
        }
    }
}

/**
 * Preset of AppButtonListItem that always shows the right chevron tinted with iconDarkColor. Here
 * text defaults to null, so a caller may pass only content.
 */
@Composable
fun AppButtonListItemNext(
    modifier: Modifier = Modifier,
    text: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    startContent: Painter? = null,
    startIconColor: Color? = null,
    onClick: () -> Unit,
) {
    AppButtonListItem(
        modifier = modifier,
        text = text,
        content = content,
        startContent = startContent,
        endContent = painterResource(id = R.drawable.ic_chevron_right_black),
        onClick = onClick,
        startIconColor = startIconColor,
        endIconColor = colorResource(id = R.color.iconDarkColor),
    )
}
