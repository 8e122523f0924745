/*
 * Shows a Material modal bottom sheet inside a full-screen popup placed above the current view.
 * AppModalSheet wraps ModalBottomSheetLayout in FullscreenPopup. FullscreenPopup creates one
 * PopupLayout per composition and composes content into it under the parent composition context.
 * The popup is attached to its parent when it enters composition and is disposed and dismissed
 * when it leaves. The dismiss callback is kept current across recompositions.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import ui.popup.PopupLayout

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppModalSheet(
    sheetState: ModalBottomSheetState,
    onDismissRequest: (() -> Unit)?,
    shape: Shape = ModalSheetDefaults.shape,
    elevation: Dp = ModalSheetDefaults.elevation,
    backgroundColor: Color = ModalSheetDefaults.backgroundColor,
    contentColor: Color = contentColorFor(backgroundColor),
    scrimColor: Color = ModalSheetDefaults.scrimColor,
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    FullscreenPopup(onDismissRequest) {
        // Arguments are positional. content becomes the sheet body, and the empty trailing lambda
        // leaves nothing behind the scrim.
        ModalBottomSheetLayout(
            content,
            Modifier.statusBarsPadding().padding(padding).clipToBounds(),
            sheetState, true,
            shape,
            elevation,
            backgroundColor,
            contentColor,
            scrimColor
        ) {}
    }
}

@Composable
fun FullscreenPopup(
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val parentComposition = rememberCompositionContext()
    // The popup is composed only once, inside remember, so this indirection lets it always call
    // the latest content lambda.
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same id when saved state is restored, for example after a
    // configuration change.
    val popupId = rememberSaveable { UUID.randomUUID() }
    // remember has no keys, so the popup is built and shown once. The onDismiss captured here is
    // only the first value, and later values are pushed through updateDismissRequest.
    val popupLayout = remember {
        PopupLayout(composeView = view, popupId = popupId, onDismissRequest = onDismiss).apply {
            show(parentComposition) {
                Box(
                    Modifier.semantics {
                        dialog()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    currentContent()
                }
            }
        }
    }
    // Keyed on the popup instance, so this runs once per popup. It attaches the popup on enter,
    // and on leave it disposes the child composition before dismissing.
    DisposableEffect(popupLayout) {
        popupLayout.addToParent()
        popupLayout.updateDismissRequest(onDismiss)
        onDispose {
            popupLayout.disposeComposition()
            popupLayout.dismiss()
        }
    }
    // Runs after every successful recomposition, so a new onDismiss lambda reaches the popup.
    SideEffect {
        popupLayout.updateDismissRequest(onDismiss)
    }
}
