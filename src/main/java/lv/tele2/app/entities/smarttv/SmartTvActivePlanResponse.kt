package lv.tele2.app.entities.smarttv

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Keys in SerializedName name the JSON fields. contractEndDate arrives as text and SmartTvActivePlan parses
 * it. That mapping decides a discount by discountPrice, not hasDiscountPrice.
 */
data class SmartTvActivePlanResponse(
        @SerializedName("id")
        val id: String,

        @SerializedName("agreement")
        val agreement: String,

        @SerializedName("bindingAgreement")
        val bindingAgreement: Boolean,

        @SerializedName("bindingPeriodInMonths")
        val bindingPeriodInMonths: Int?,

        @SerializedName("contractEndDate")
        val contractEndDate: String?,

        @SerializedName("discountPrice")
        val discountPrice: BigDecimal?,

        @SerializedName("hasDiscountPrice")
        val hasDiscountPrice: Boolean,

        @SerializedName("infoText")
        val infoText: String,

        @SerializedName("isRemovable")
        val isRemovable: Boolean,

        @SerializedName("moreInfoLink")
        val moreInfoLink: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("price")
        val price: BigDecimal,

        @SerializedName("type")
        val type: String,

        @SerializedName("isAddon")
        val isAddon: Boolean
)
