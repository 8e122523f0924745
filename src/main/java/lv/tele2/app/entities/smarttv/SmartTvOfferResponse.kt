/*
 * Holds one TV offer as received, with prices as BigDecimal and a nullable discount price.
 */
package lv.tele2.app.entities.smarttv

import java.math.BigDecimal

data class SmartTvOfferResponse(
        val id: String,
        val category: String,
        val discountPrice: BigDecimal?,
        val hasDiscountPrice: Boolean,
        val infoText: String,
        val name: String,
        val packageInformation1: String?,
        val packageInformation2: String?,
        val packageInformation3: String?,
        val price: BigDecimal,
        val isAddOn: Boolean
) {

        /**
         * Exact, case-sensitive comparison of the category string.
         */
        fun isWinback(): Boolean {
                return category == "Winback"
        }
}
