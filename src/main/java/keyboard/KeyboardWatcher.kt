package keyboard

import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the height of an activity's content to tell whether the soft keyboard is shown, and
 * reports each change to the listener until unregister is called.
 */
class KeyboardWatcher(
    private val root: View,
    private val listener: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardVisible = false

    override fun onGlobalLayout() {
        val visibleFrame = android.graphics.Rect()
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = root.rootView.height
        // The keyboard counts as shown when it covers more than 15% of the screen.
        val visible = screenHeight - visibleFrame.bottom > screenHeight * 0.15
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            listener(visible)
        }
    }

    fun unregister() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
