/*
 * Converts dp to pixels and reports soft-keyboard visibility to a callback. Below API 30 it uses
 * an insets listener that fires on every insets dispatch. From API 30 on it uses an insets
 * animation callback that reports once each animation ends.
 */
package lv.tele2.app.utils

import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

object ViewUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        // The result is truncated, not rounded: 3 dp at density 2.625 gives 7.875, which becomes
        // 7.
        val px = dp * context.resources.displayMetrics.density
        return px.toInt()
    }

    fun observeImeVisibility(view: View, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // This replaces any listener already set on the view and may report the same
            // visibility repeatedly.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                callback(insets.isVisible(WindowInsetsCompat.Type.ime()))
                // Forwarding to the view's default handling keeps its normal inset processing.
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        } else {
            // This replaces any insets animation callback already set on the view.
            ViewCompat.setWindowInsetsAnimationCallback(view, ImeInsetsAnimationCallback(callback))
        }
    }

    /**
     * Reports the IME visibility of the last seen insets when an insets animation ends.
     */
    private class ImeInsetsAnimationCallback(
        private val callback: (Boolean) -> Unit
    ) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

        /**
         * The field stays null until the first progress frame, so an animation that ends without
         * one reports false.
         */
        private var lastInsets: WindowInsetsCompat? = null

        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            super.onEnd(animation)
            val isVisible = lastInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            callback(isVisible)
        }

        /**
         * Continue-on-subtree dispatch lets child views receive the same animation events.
         */
        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: MutableList<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            // The insets are returned untouched, so nothing is consumed.
            lastInsets = insets
            return insets
        }
    }
}
