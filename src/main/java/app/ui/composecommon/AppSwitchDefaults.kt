/*
 * Builds the app's switch colours as a DefaultSwitchColors, reading each default from a colour
 * resource. Callers override only the states they need to change. All three of
 * checkedOutlineColor's siblings (unchecked, disabled checked and disabled unchecked outline)
 * default to the same thumbStrokeOff resource.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.npdconcept.android.tele2.postpaid.R

object AppSwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = colorResource(R.color.thumbOn),
        checkedTrackColor: Color = colorResource(R.color.trackOn),
        checkedTrackAlpha: Float = 1f,
        uncheckedThumbColor: Color = colorResource(R.color.thumbOff),
        uncheckedTrackColor: Color = colorResource(R.color.trackOff),
        uncheckedTrackAlpha: Float = 1f,
        disabledCheckedThumbColor: Color = colorResource(R.color.thumbOnDisabled),
        disabledCheckedTrackColor: Color = colorResource(R.color.trackOnDisabled),
        disabledUncheckedThumbColor: Color = colorResource(R.color.thumbOffDisabled),
        disabledUncheckedTrackColor: Color = colorResource(R.color.trackOffDisabled),
        checkedOutlineColor: Color = colorResource(R.color.thumbStrokeOn),
        uncheckedOutlineColor: Color = colorResource(R.color.thumbStrokeOff),
        disabledCheckedOutlineColor: Color = colorResource(R.color.thumbStrokeOff),
        disabledUncheckedOutlineColor: Color = colorResource(R.color.thumbStrokeOff),
    ): DefaultSwitchColors {
        // Only the enabled tracks go through copy(alpha). With the default alpha of 1f, any alpha
        // in the track colour resource is replaced by full opacity. Thumbs, outlines and disabled
        // tracks are passed through unchanged.
        return DefaultSwitchColors(
            checkedThumb = checkedThumbColor,
            checkedTrack = checkedTrackColor.copy(alpha = checkedTrackAlpha),
            uncheckedThumb = uncheckedThumbColor,
            uncheckedTrack = uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha),
            disabledCheckedThumb = disabledCheckedThumbColor,
            disabledCheckedTrack = disabledCheckedTrackColor,
            disabledUncheckedThumb = disabledUncheckedThumbColor,
            disabledUncheckedTrack = disabledUncheckedTrackColor,
            checkedOutline = checkedOutlineColor,
            uncheckedOutline = uncheckedOutlineColor,
            disabledCheckedOutline = disabledCheckedOutlineColor,
            disabledUncheckedOutline = disabledUncheckedOutlineColor,
        )
    }
}
