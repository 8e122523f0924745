/*
 * State holding both device and service lists, drawn as tabs.
 */
package lv.tele2.app.ui.widget.offers

import lv.tele2.app.entities.promotion.Promotion

data class PromotionsStateTabs(val devices: List<Promotion>, val services: List<Promotion>) : PromotionsState()
