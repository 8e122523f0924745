/*
 * Raw binding reply holding the contract end date as text and the penalty amount.
 */
package lv.tele2.app.entities.smarttv

import java.math.BigDecimal

data class SmartTvBindingInfoResponse(
    val endDate: String,
    val penalty: BigDecimal
)
