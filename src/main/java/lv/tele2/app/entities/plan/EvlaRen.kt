/*
 * Holds one price plan offer that Gson reads from the capitalized keys. The Kotlin constructor
 * defaults id to 0.
 */
package lv.tele2.app.entities.plan

import com.google.gson.annotations.SerializedName as ApiValue
import java.io.Serializable
import java.math.BigDecimal

data class EvlaRen(@ApiValue("Id") val id: Long = 0,
                         @ApiValue("PriceplanName") val planName: String,
                         @ApiValue("MonthlyPrice") val monthlyPrice: BigDecimal,
                         @ApiValue("DiscountPrice") val discountPrice: BigDecimal?,
                         @ApiValue("HtmlContent") val htmlContent: String?) : Serializable {
    /**
     * canOrder is not a constructor parameter, so it is left out of equals, hashCode, copy and
     * toString, and it starts false.
     */
    var canOrder = false
}
