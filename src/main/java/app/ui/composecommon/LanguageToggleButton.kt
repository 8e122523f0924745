package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.language.Language
import androidx.compose.foundation.layout.size

/**
 * Square outlined button that shows the current language's name and calls onClick when pressed. It
 * never changes the language itself; the caller must update currentLanguage. Its colors come from
 * a LanguageToggleButtonColors, by default dayNightButtonColors.
 */
@Composable
fun LanguageToggleButton(
    modifier: Modifier = Modifier,
    currentLanguage: Language,
    colors: LanguageToggleButtonColors = LanguageToggleButtonDefaults.dayNightButtonColors(),
    onClick: () -> Unit
) {
    // size comes after the caller's modifier, so earlier size constraints from the caller take
    // precedence over 36 dp.
    val buttonModifier = modifier
        .size(36.dp)

    val border = BorderStroke(
        width = 1.dp,
        color = colors.borderColor
    )

    // Only the background is overridden here; the text color is applied on Text directly.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colors.backgroundColor,
    )

    // Zero content padding lets the label use the whole 36 dp square instead of the default button
    // padding.
    OutlinedButton(
        onClick = onClick,
        modifier = buttonModifier,
        colors = buttonColors,
        border = border,
        shape = RectangleShape,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = currentLanguage.name,
            color = colors.textColor,
            fontSize = 14.sp,
            letterSpacing = 0.sp
        )
    }
}
