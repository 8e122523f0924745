/*
 * Composable shortcuts for Spacer: fixed width, fixed height, or a weight that shares the leftover
 * space. The weighted versions are extensions on ColumnScope and RowScope because Modifier.weight
 * is only available inside those scopes.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun ColumnScope.WeightedSpacer(weight: Float = 1f) {
    Spacer(Modifier.weight(weight))
}

@Composable
fun RowScope.WeightedSpacer(weight: Float = 1f) {
    Spacer(Modifier.weight(weight))
}
