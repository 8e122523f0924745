package lv.tele2.app.entities.smarttv

import ce.c_2
import java.math.BigDecimal

/**
 * Keys in c_2 name the JSON fields. contractEndDate arrives as text and SmartTvActivePlan parses
 * it. That mapping decides a discount by discountPrice, not hasDiscountPrice.
 */
data class SmartTvActivePlanResponse(
        @c_2("id")
        val id: String,

        @c_2("agreement")
        val agreement: String,

        @c_2("bindingAgreement")
        val bindingAgreement: Boolean,

        @c_2("bindingPeriodInMonths")
        val bindingPeriodInMonths: Int?,

        @c_2("contractEndDate")
        val contractEndDate: String?,

        @c_2("discountPrice")
        val discountPrice: BigDecimal?,

        @c_2("hasDiscountPrice")
        val hasDiscountPrice: Boolean,

        @c_2("infoText")
        val infoText: String,

        @c_2("isRemovable")
        val isRemovable: Boolean,

        @c_2("moreInfoLink")
        val moreInfoLink: String,

        @c_2("name")
        val name: String,

        @c_2("price")
        val price: BigDecimal,

        @c_2("type")
        val type: String,

        @c_2("isAddon")
        val isAddon: Boolean
)
