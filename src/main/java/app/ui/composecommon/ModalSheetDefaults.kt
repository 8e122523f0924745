/*
 * Groups the bottom-sheet styling defaults. Background and shape come from the current
 * MaterialTheme, while scrim color and elevation come from Material's ModalBottomSheetDefaults.
 * Every getter is composable, so each must be read during composition.
 */
package app.ui.composecommon

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object ModalSheetDefaults {

    val backgroundColor: Color
        @Composable
        get() = MaterialTheme.colors.background

    val shape: Shape
        @Composable
        get() = MaterialTheme.shapes.large

    val scrimColor: Color
        @Composable
        get() = ModalBottomSheetDefaults.scrimColor

    val elevation: Dp
        @Composable
        get() = ModalBottomSheetDefaults.Elevation
}
