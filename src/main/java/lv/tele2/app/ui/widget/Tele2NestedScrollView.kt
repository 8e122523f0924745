/*
 * Adds behaviour on top of NestedScrollView. It clears focus from the focused child once the soft
 * keyboard is hidden, and it reports each ACTION_DOWN to an optional listener before interception.
 * While dragging it hides the system bars when they are visible, and through scrollable it can
 * ignore scrollTo. The insets listener is registered only while the view is attached to a window.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import app.common.hideSystemBars
import app.common.isSystemBarsVisible

class Tele2NestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    private var actionDownListener: ((MotionEvent) -> Unit)? = null
    private var scrollable: Boolean = true

    override fun onApplyWindowInsets(windowInsets: WindowInsets): WindowInsets {
        val insets = super.onApplyWindowInsets(windowInsets)

        return insets
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The insets are returned unchanged, so the listener only watches keyboard visibility and
        // does not consume anything.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            // Drop focus once the keyboard is no longer shown
            if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
                focusedChild?.clearFocus()
            }
            insets
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removing the listener on detach keeps a detached view from reacting to insets, and each
        // attach registers it again.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The parent's intercept step runs before children get the event, so the listener sees
            // every touch-down, even one a child goes on to handle.
            actionDownListener?.invoke(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        isSystemBarsVisible()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only MOVE events trigger this, so a plain tap never hides the bars.
        if (ev.action == MotionEvent.ACTION_MOVE && isSystemBarsVisible()) {
            hideSystemBars()
        }
        return super.onTouchEvent(ev)
    }

    override fun scrollTo(x: Int, y: Int) {
        // While scrolling is turned off, every call that reaches scrollTo is dropped and the
        // position stays as it is.
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    fun setActionDownListener(listener: (MotionEvent) -> Unit) {
        actionDownListener = listener
    }

    override fun setOnScrollChangeListener(l: View.OnScrollChangeListener?) {
        super.setOnScrollChangeListener(l)
    }

    fun setScrollable(flag: Boolean) {
        scrollable = flag
    }

}
