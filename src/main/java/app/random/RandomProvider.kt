package app.random

import java.util.Random

/**
 * Random source backed by a per-thread [Random] instance.
 */
class RandomProvider : RandomBase() {

    /**
     * Each thread lazily gets its own Random, so no instance is shared between threads.
     */
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val implementation: Random
        get() = implStorage.get()
}
