/*
 * Clears focus whenever the user scrolls or touches scrolling content. appVerticalScroll wraps
 * verticalScroll: it watches the scroll state's drag interactions and also adds an indication-free
 * click that clears focus on taps. hideKeyboardOnDrag installs a nested scroll connection so
 * containers that scroll themselves clear focus before each scroll delta.
 */
package app.ui.composecommon

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager

fun Modifier.appVerticalScroll(state: ScrollState): Modifier {
    return composed {
        val focusManager = LocalFocusManager.current
        // The drag state turns true while a drag is in progress, and each change restarts the
        // effect below.
        val isDragged = state.interactionSource.collectIsDraggedAsState()

        // Remembered so the clickable keeps one interaction source across recompositions; with
        // indication null, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Drop focus (and hide the keyboard) as soon as the user starts dragging the content
        LaunchedEffect(isDragged.value) {
            if (isDragged.value) {
                focusManager.clearFocus()
            }
        }
        this
            .then(Modifier.verticalScroll(state))
            .then(
                Modifier.clickable(interactionSource = interactionSource, indication = null) {
                    focusManager.clearFocus()
                }
            )
    }
}

fun Modifier.hideKeyboardOnDrag(): Modifier {
    return composed {
        val focusManager = LocalFocusManager.current
        val connection = remember {
            object : NestedScrollConnection {
                /**
                 * This runs for every delta a child offers, including fling steps, so focus may be
                 * cleared many times; the default return is Offset.Zero, so nothing is consumed
                 * and scrolling is unchanged.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    focusManager.clearFocus()
                    return super.onPreScroll(available, source)
                }
            }
        }
        this.then(Modifier.nestedScroll(connection))
    }
}
