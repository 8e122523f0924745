// Stand-in for compose-material-dialogs core (io.github.vanpra.compose-material-dialogs:core, not
// served by Maven Central): a dialog whose visibility is a MaterialDialogState. While the state is
// showing, the content is drawn in a Compose Dialog on a Surface of the given colour and shape;
// a dismiss request (back, outside tap) goes to onCloseRequest. The content's scope gives the
// state and registers DialogCallbacks, which are kept for the dialog's buttons.
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.concurrent.atomic.AtomicInteger

class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)

    /** The dialog's background colour (ARGB), set while it is shown. */
    var dialogBackgroundHex: Int? = null

    fun show() {
        showing = true
    }

    fun hide(focusManager: FocusManager? = null) {
        focusManager?.clearFocus()
        showing = false
    }

    companion object {
        fun Saver(): Saver<MaterialDialogState, *> = Saver(
            save = { it.showing },
            restore = { MaterialDialogState(it) }
        )
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    rememberSaveable(saver = MaterialDialogState.Saver()) { MaterialDialogState(initialValue) }

interface MaterialDialogScope {
    val dialogState: MaterialDialogState

    /** Registers a callback for as long as the calling composable is in the dialog. */
    @Composable
    fun DialogCallback(callback: () -> Unit)
}

internal class MaterialDialogScopeImpl(override val dialogState: MaterialDialogState) : MaterialDialogScope {
    val callbacks = mutableStateMapOf<Int, () -> Unit>()
    private val nextCallbackId = AtomicInteger(0)

    @Composable
    override fun DialogCallback(callback: () -> Unit) {
        val callbackId = rememberSaveable { nextCallbackId.getAndIncrement() }
        DisposableEffect(Unit) {
            callbacks[callbackId] = callback
            onDispose { callbacks.remove(callbackId) }
        }
    }
}

@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    properties: DialogProperties = DialogProperties(),
    backgroundColor: Color = MaterialTheme.colors.surface,
    shape: Shape = MaterialTheme.shapes.medium,
    onCloseRequest: (MaterialDialogState) -> Unit = { it.hide() },
    content: @Composable MaterialDialogScope.() -> Unit
) {
    val scope = remember(dialogState) { MaterialDialogScopeImpl(dialogState) }
    if (dialogState.showing) {
        dialogState.dialogBackgroundHex = backgroundColor.toArgb()
        Dialog(onDismissRequest = { onCloseRequest(dialogState) }, properties = properties) {
            Surface(shape = shape, color = backgroundColor) {
                Column {
                    scope.content()
                }
            }
        }
    }
}
