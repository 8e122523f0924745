/*
 * Pairs a binding end date with its penalty as a Serializable value.
 */
package lv.tele2.app.entities.plan

import java.io.Serializable
import java.math.BigDecimal

data class PlanBinding(
        val endDate: String,
        val penalty: BigDecimal
) : Serializable
