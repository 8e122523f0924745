package lv.tele2.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Waits for what the app does on its background threads (network on the backend stand-in), running
 * the main looper meanwhile.
 */
object Screens {

    fun idleUntil(timeoutMs: Long = 20_000, what: () -> String = { "condition" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what())
            Thread.sleep(20)
        }
    }

    /** Waits until [activity] has started [target]; returns that intent. */
    fun started(activity: Activity, target: Class<out Activity>): Intent {
        val seen = mutableListOf<Intent>()
        idleUntil(what = { "${target.simpleName} to start; started: $seen" }) {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { seen += it }
            seen.any { it.component?.className == target.name }
        }
        return seen.first { it.component?.className == target.name }
    }

    /** Every view under [root], [root] first, depth first. */
    fun all(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(all(root.getChildAt(i)))
    }

    /** The texts of the TextViews under [view] (itself included) that are visible: a hidden view hides all under it. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Touches the window of [root] at ([x], [y]) and lifts the finger there, as a tap does. */
    fun tap(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Taps the middle of [view] where it shows on the screen: a view that is 0 px or off the screen fails. */
    fun tap(view: View) {
        val (x, y) = usableMiddle(view)
        tap(view.rootView, x.toFloat(), y.toFloat())
    }

    private fun nameOf(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName

    /** The middle of [view] in its window; fails when [view] is 0 px or, unless it is [scrolled] into view, off the screen. */
    private fun usableMiddle(view: View, scrolled: Boolean = false): Pair<Int, Int> {
        val name = nameOf(view)
        assertTrue("$name is 0 px: ${view.width} x ${view.height}", view.width > 0 && view.height > 0)
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        val root = view.rootView
        if (!scrolled) assertTrue("$name is off the screen at $x, $y", x in 0 until root.width && y in 0 until root.height)
        return x to y
    }

    /**
     * Every control that [activity] shows (a clickable, enabled view) has a size, and lies on the screen unless
     * it sits in something that scrolls or in a closed drawer.
     */
    fun assertUsable(activity: Activity) {
        fun check(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val parent = view.parent
            if (parent is DrawerLayout && (view.layoutParams as DrawerLayout.LayoutParams).gravity != 0 && !parent.isDrawerOpen(view)) return
            if (view.isClickable && view.isEnabled) usableMiddle(view, scrolled)
            val scrolls = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                view is RecyclerView || view is AbsListView || view is androidx.viewpager.widget.ViewPager
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i), scrolls)
        }
        check(activity.window.decorView, false)
    }
}
