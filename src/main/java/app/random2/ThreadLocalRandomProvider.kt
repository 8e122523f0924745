package app.random2

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * An implementation of [RandomBase] operating with [ThreadLocalRandom] instances.
 *
 * @see [ThreadLocalRandom.current]
 */
class ThreadLocalRandomProvider : RandomBase() {
    /**
     * Looked up on every access so each calling thread gets its own generator.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
