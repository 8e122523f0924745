/*
 * Describes a spending limit with its allowed values and warning types, and whether a change is
 * pending.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class SpendingLimit(
    val allowedWarningTypes: List<WarningType>,
    val changeConstraint: String,
    val limit: Int,
    val values: List<Int>,
    val warningType: WarningType
) : Serializable {

    /**
     * Any changeConstraint other than "None" counts as pending, so "PendingOrderExists" and
     * unknown values both give true.
     */
    fun isPending() = changeConstraint != PendingOrder.KEY_PENDING_ORDER_NONE

    object PendingOrder {
        const val KEY_PENDING_ORDER_NONE = "None"
        const val KEY_PENDING_ORDER_EXISTS = "PendingOrderExists"
    }
}
