/*
 * Holds the details of one smart TV offer as an immutable value: the regular price, an optional
 * discount, binding terms, descriptive text and up to three optional package information lines.
 */
package lv.tele2.app.entities.smarttv

import java.math.BigDecimal

/**
 * The discountPrice and hasDiscountPrice fields are declared separately, so the type does not
 * force the discount amount to be present when the flag is true.
 */
data class SmartTvOfferDetailsResponse(
    val id: String,
    val agreement: String,
    val bindingPeriodInMonths: Int?,
    val category: String,
    val contractEndDate: String?,
    val discountPrice: BigDecimal?,
    val price: BigDecimal,
    val existingLoginName: String?,
    val hasBindingAgreement: Boolean,
    val hasDiscountPrice: Boolean,
    val infoText: String,
    val isAddOn: Boolean,
    val moreInfoLink: String,
    val name: String,
    val packageInformation1: String?,
    val packageInformation2: String?,
    val packageInformation3: String?
)
