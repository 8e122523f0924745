package lv.tele2.app.utils

import android.view.Window
import android.view.WindowManager

/**
 * The window set-up every screen starts from (the base controllers' setupWindow).
 */
object WindowUtils {

    /**
     * The window resizes for the keyboard, so input fields stay in view; screens that need
     * another mode set it themselves.
     */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
