/*
 * Supplies the color sets for LanguageToggleButton. Both functions are composable because
 * colorResource reads the current resources, so they must be called during composition.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.npdconcept.android.tele2.postpaid.R

object LanguageToggleButtonDefaults {
    /**
     * Text and background are fixed colors, while the border comes from a color resource.
     */
    @Composable
    fun darkButtonColors(): LanguageToggleButtonColors = LanguageToggleButtonColors(
        backgroundColor = Color.Black,
        textColor = Color.White,
        borderColor = colorResource(R.color.Black)
    )

    /**
     * The transparent background lets whatever lies behind show through; text and border share one
     * resource color.
     */
    @Composable
    fun dayNightButtonColors(): LanguageToggleButtonColors = LanguageToggleButtonColors(
        backgroundColor = Color.Transparent,
        textColor = colorResource(R.color.DarkGrey),
        borderColor = colorResource(R.color.DarkGrey)
    )
}
