/*
 * Holds two empty composable lambdas, each drawing nothing when invoked.
 */
package app.ui.composecommon

import androidx.compose.runtime.Composable

internal object WheelHourPickerSingletons {
    val lambda1: @Composable () -> Unit = { }
    val lambda2: @Composable () -> Unit = { }
}
