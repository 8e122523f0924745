package app.suggestion

import h2.h_2

object Dimens {
    /**
     * Computed once, on first access to Dimens; later calls return the same value.
     */
    private val CARD_HEIGHT = h_2.q(90)

    fun getCardHeight() =
        CARD_HEIGHT
}
