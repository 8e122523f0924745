package app.ui.composecommon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Defaults of the wheel pickers. */
object WheelPickerDefaults {
    /** The look of the band behind the picked row of a wheel. */
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = Color.Transparent,
        border: BorderStroke? = null,
    ): SelectorProperties = DefaultSelectorProperties(enabled, shape, color, border)
}
