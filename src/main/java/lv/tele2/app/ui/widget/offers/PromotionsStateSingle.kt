/*
 * State with one promotions list, which the banner draws as a pager.
 */
package lv.tele2.app.ui.widget.offers

import lv.tele2.app.entities.promotion.Promotion

data class PromotionsStateSingle(val items: List<Promotion>) : PromotionsState()
