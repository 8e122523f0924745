/*
 * Holds the fixed 90 dp card height, read through getCardHeight.
 */
package app.suggestion

import androidx.compose.ui.unit.dp

object Dimens {
    private val CARD_HEIGHT = 90.dp

    fun getCardHeight() =
        CARD_HEIGHT
}
