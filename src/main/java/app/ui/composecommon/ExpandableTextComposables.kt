package app.ui.composecommon

import androidx.compose.runtime.Composable

// Composable slot that renders nothing
internal val ExpandableTextEmptyContent: @Composable () -> Unit = { }
