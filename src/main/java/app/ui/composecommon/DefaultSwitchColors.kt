/*
 * Maps a switch's enabled and checked flags to one of four fixed colours for each of its parts:
 * thumb, track and outline. Each getter decides on enabled first and checked second. It wraps the
 * chosen colour in rememberUpdatedState, so the State at a call site carries the new colour when
 * the flags change. The class is marked @Stable and compares by value, which lets Compose treat
 * two instances built from the same colours as equal.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Stable
class DefaultSwitchColors(
    private val checkedThumb: Color,
    private val checkedTrack: Color,
    private val uncheckedThumb: Color,
    private val uncheckedTrack: Color,
    private val disabledCheckedThumb: Color,
    private val disabledCheckedTrack: Color,
    private val disabledUncheckedThumb: Color,
    private val disabledUncheckedTrack: Color,
    private val checkedOutline: Color,
    private val uncheckedOutline: Color,
    private val disabledCheckedOutline: Color,
    private val disabledUncheckedOutline: Color,
) {
    @Composable
    fun outlineColor(enabled: Boolean, checked: Boolean): State<Color> {
        // The else branch is a nested if without parentheses, but it still pairs correctly. For
        // example, enabled = false and checked = true gives disabledCheckedOutline.
        return rememberUpdatedState(
            if (enabled) (if (checked) checkedOutline else uncheckedOutline)
            else if (checked) disabledCheckedOutline else disabledUncheckedOutline
        )
    }

    @Composable
    fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                enabled -> when (checked) {
                    true -> checkedThumb
                    false -> uncheckedThumb
                }
                else -> when (checked) {
                    true -> disabledCheckedThumb
                    false -> disabledUncheckedThumb
                }
            }
        )
    }

    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                enabled -> when (checked) {
                    true -> checkedTrack
                    false -> uncheckedTrack
                }
                else -> when (checked) {
                    true -> disabledCheckedTrack
                    false -> disabledUncheckedTrack
                }
            }
        )
    }

    /**
     * All twelve colours are compared, so two instances that differ only in an outline colour are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass, not using an is-check, means an instance of a subclass never equals
        // this class, even with the same colours.
        if (javaClass != other?.javaClass) return false

        other as DefaultSwitchColors

        if (checkedThumb != other.checkedThumb) return false
        if (checkedTrack != other.checkedTrack) return false
        if (uncheckedThumb != other.uncheckedThumb) return false
        if (uncheckedTrack != other.uncheckedTrack) return false
        if (disabledCheckedThumb != other.disabledCheckedThumb) return false
        if (disabledCheckedTrack != other.disabledCheckedTrack) return false
        if (disabledUncheckedThumb != other.disabledUncheckedThumb) return false
        if (disabledUncheckedTrack != other.disabledUncheckedTrack) return false
        if (checkedOutline != other.checkedOutline) return false
        if (uncheckedOutline != other.uncheckedOutline) return false
        if (disabledCheckedOutline != other.disabledCheckedOutline) return false
        if (disabledUncheckedOutline != other.disabledUncheckedOutline) return false

        return true
    }

    /**
     * This combines the thumb and track fields equals compares, in the same order, so equal instances always
     * hash equal.
     */
    override fun hashCode(): Int {
        // Folds the hashes with the usual multiplier of 31. The outline colours do not feed the
        // hash; instances that differ only there can collide, but equal instances still hash the
        // same.
        var result = checkedThumb.hashCode()
        result = 31 * result + checkedTrack.hashCode()
        result = 31 * result + uncheckedThumb.hashCode()
        result = 31 * result + uncheckedTrack.hashCode()
        result = 31 * result + disabledCheckedThumb.hashCode()
        result = 31 * result + disabledCheckedTrack.hashCode()
        result = 31 * result + disabledUncheckedThumb.hashCode()
        result = 31 * result + disabledUncheckedTrack.hashCode()
        return result
    }
}
