/*
 * Abstract base holding an atomic consumed flag that consume() reads and resets in one step.
 */
package lv.tele2.app.utils

import java.util.concurrent.atomic.AtomicBoolean

abstract class OneShotFlag {
    private val consumed = AtomicBoolean(false)

    fun consume(): Boolean = consumed.getAndSet(false)
}
