package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import n1.a1_2

/**
 * Keeps the list order and returns an empty list when no pair has the given type.
 */
internal fun List<Pair<ElementType, a1_2>>.filterByType(type: ElementType): List<a1_2> = filter { it.first == type }.map { it.second }

@Composable
internal fun isLargeDevice() = LocalConfiguration.current.screenWidthDp <= 600
