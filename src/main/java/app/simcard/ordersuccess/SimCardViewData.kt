/*
 * Holds a SIM card, SIM and eSIM order visibility flags, and an order link.
 */
package app.simcard.ordersuccess

import lv.tele2.app.entities.sim.SimCard

data class SimCardViewData(
    val simInfo: SimCard,
    val isSimOrderVisible: Boolean,
    val isESimOrderVisible: Boolean,
    val simOrderLink: String,
)
