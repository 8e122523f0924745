package app.random

import app.platform.platformDefaults
import java.io.Serializable

abstract class RandomSource {

    /**
     * Returns the next random [Int] from this source.
     */
    abstract fun nextInt(): Int


    /**
     * Returns the next random [Int] from this source, bounded by [until].
     */
    abstract fun nextIntBelow(until: Int): Int

    /**
     * The default implementation of [RandomSource], delegating to the platform's default source.
     */
    companion object Default : RandomSource(), Serializable {

        /**
         * Resolved once when the companion initializes; every Default call delegates to this
         * instance.
         */
        private val defaultImpl: RandomSource = platformDefaults.defaultRandom()

        override fun nextInt(): Int = defaultImpl.nextInt()

        /**
         * Forwards until unchanged; bounds checks are left to defaultImpl.
         */
        override fun nextIntBelow(until: Int): Int = defaultImpl.nextIntBelow(until)
    }
}
