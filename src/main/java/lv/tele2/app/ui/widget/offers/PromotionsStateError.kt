/*
 * State carrying a load failure and the message mapped from it.
 */
package lv.tele2.app.ui.widget.offers

data class PromotionsStateError(val throwable: Throwable, val message: String) : PromotionsState()
