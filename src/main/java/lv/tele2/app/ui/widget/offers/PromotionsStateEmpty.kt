/*
 * Singleton state for no promotions; the banner draws nothing for it.
 */
package lv.tele2.app.ui.widget.offers

object PromotionsStateEmpty : PromotionsState()
