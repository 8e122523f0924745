/*
 * Describes one offered plan: its id and name, its price with an optional discount, nullable SMS,
 * call and data amounts for home and EU use, and up to four optional information lines.
 */
package lv.tele2.app.entities.availableplans

import java.io.Serializable
import java.math.BigDecimal

/**
 * hasDiscountPrice is stored apart from the nullable discountPrice, so the two are read together.
 */
data class EvlaRenResponse(
    val id: Long,
    val name: String,
    val smsAmount: Long?,
    val callAmount: Long?,
    val dataAmount: Long?,
    val callAmountEu: Long?,
    val dataAmountEu: Long?,
    val smsAmountEu: Long?,
    val dataEuSizeUnit: String?,
    val discountPrice: BigDecimal?,
    val hasDiscountPrice: Boolean,
    val price: BigDecimal,
    val packageInformationItem1: String?,
    val packageInformationItem2: String?,
    val packageInformationItem3: String?,
    val packageInformationItem4: String?
) : Serializable
