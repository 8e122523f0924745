package lv.tele2.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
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
}
