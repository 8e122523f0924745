package keyboard

import android.app.Activity
import android.view.View

/**
 * Registers keyboard show / hide listeners on an activity's content view.
 */
object KeyboardListeners {

    /**
     * Returns null when there is no activity; otherwise the returned watcher keeps reporting until
     * its unregister is called.
     */
    @JvmStatic
    fun observe(activity: Activity?, listener: (Boolean) -> Unit): KeyboardWatcher? {
        val root = activity?.findViewById<View>(android.R.id.content) ?: return null
        val watcher = KeyboardWatcher(root, listener)
        root.viewTreeObserver.addOnGlobalLayoutListener(watcher)
        return watcher
    }
}
