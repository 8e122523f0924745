/*
 * Maps a loaded Promotions result to the state the banner draws. Two non-empty lists give tabs,
 * one gives a single list, and none gives empty. For example, 3 devices and 0 services yield
 * PromotionsStateSingle of those 3.
 */
package lv.tele2.app.ui.widget.offers

import lv.tele2.app.entities.promotion.Promotions

sealed class PromotionsState {
    companion object {
        fun fromPromotions(promotions: Promotions): PromotionsState {
            return when {
                promotions.devices.isNotEmpty() && promotions.services.isNotEmpty() -> {
                    PromotionsStateTabs(
                        promotions.devices,
                        promotions.services,
                    )
                }

                promotions.devices.isNotEmpty() -> PromotionsStateSingle(promotions.devices)
                promotions.services.isNotEmpty() -> PromotionsStateSingle(promotions.services)
                else -> PromotionsStateEmpty
            }
        }
    }
}
