/*
 * Shows Compose content as a full-screen overlay attached to the host activity's decor view,
 * outside the calling view's hierarchy. init copies the lifecycle, ViewModel-store and saved-state
 * owners from the calling view, which Compose looks up on the view tree. Call show with a parent
 * composition and content before addToParent. The flag it sets makes the composition start when
 * the view is attached. The back key calls the dismiss callback, and dismiss removes the view.
 */
package ui.popup

import android.app.Activity
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import java.util.UUID
import androidx.compose.ui.R as l_2

internal class PopupLayout(
    private var onDismissRequest: (() -> Unit)?,
    composeView: View,
    popupId: UUID,
) : AbstractComposeView(composeView.context), ViewRootForInspector {

    // Decor view of the activity that hosts the compose view
    private val parentView = run {
        var context = composeView.context
        // Unwraps ContextWrapper layers until an Activity is reached. The non-null ViewGroup cast
        // below throws if no Activity is found.
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        (context as? Activity)?.window?.decorView as ViewGroup
    }

    /**
     * Held in Compose state so that replacing the content in show recomposes Content.
     */
    private val contentState = mutableStateOf<@Composable () -> Unit>({})

    init {
        id = android.R.id.content
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Gives each popup its own key for saveable state, based on its UUID.
        setTag(l_2.id.compose_view_saveable_id_tag, "Popup:$popupId")
        setTag(l_2.id.consume_window_insets_tag, false)
    }

    @Composable
    override fun Content() {
        contentState.value()
    }

    /**
     * Stays false until show has supplied the parent composition and content.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    fun dismiss() {
        setViewTreeLifecycleOwner(null)
        parentView.removeView(this)
    }

    fun show(
        parent: CompositionContext,
        content: @Composable () -> Unit
    ) {
        setParentCompositionContext(parent)
        contentState.value = content
        shouldCreateCompositionOnAttachedToWindow = true
    }

    fun addToParent() {
        // Place the popup above every other child of the decor view
        z = parentView.children.maxOf(View::getZ) + 1f
        parentView.addView(
            this,
            0,
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        requestFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        @Suppress("DEPRECATION")
        if (event.keyCode == KeyEvent.KEYCODE_BACK && onDismissRequest != null) {
            // Without dispatcher state the key cannot be tracked, so it gets default handling.
            if (keyDispatcherState == null) {
                return super.dispatchKeyEvent(event)
            }

            // Back is consumed on the first down event and tracked. Dismissal happens only on the
            // matching up event that was not cancelled, so a held or cancelled press does not
            // dismiss.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                keyDispatcherState?.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                if (keyDispatcherState?.isTracking(event) == true && !event.isCanceled) {
                    onDismissRequest?.invoke()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun updateDismissRequest(onDismissRequest: (() -> Unit)?) {
        // Null turns off back-key handling in dispatchKeyEvent.
        this.onDismissRequest = onDismissRequest
    }
}
