/*
 * Builds the display model for a Smart TV plan from either of two server responses, turning raw
 * prices and dates into ready-to-show text. The active-plan factory parses the contract end date
 * with an optional input formatter, then renders it through createContractEndDateText with an
 * optional output formatter. The offer factory leaves the date fields empty and sets fixed add-on
 * flags. Both factories build priceText through OffersUtils and treat any non-null discountPrice
 * as a discount.
 */
package lv.tele2.app.entities.smarttv

import android.content.res.Resources
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.utils.DateUtils
import lv.tele2.app.utils.FormatUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

data class SmartTvActivePlan(
        val id: String,
        val title: String,
        val contractEndDateText: String,
        val contractEndDate: DateTime?, // Only available when created from a [SmartTvActivePlanResponse]
        val priceText: String,
        val discountedPriceText: String, // Empty unless a discount price is set
        val type: SmartTvPlanType,
        val isBindingAgreement: Boolean,
        val isCancellingAllowed: Boolean,
        val isDiscounted: Boolean
) {

    companion object {

        /**
         * Returns an empty string when there is no date, so no "valid till" line is shown.
         * Otherwise the localized label is followed by a space and the date formatted with
         * dtFormatterOut.
         */
        fun createContractEndDateText(
                returnedDate: DateTime?,
                dtFormatterOut: DateTimeFormatter,
                resources: Resources
        ): String {
            if (returnedDate == null) return ""

            return "${resources.getString(R.string.go3_active_discount_valid_till)} " +
                    returnedDate.toString(dtFormatterOut)
        }

        fun fromOfferResponse(
                response: SmartTvActivePlanResponse,
                resources: Resources,
                dtFormatter: DateTimeFormatter?,
                dtFormatterOut: DateTimeFormatter?
        ): SmartTvActivePlan {

            val priceText = OffersUtils.createActivePlanPriceText(
                    resources,
                    response.price,
                    response.discountPrice)

            // When a discount exists, this field holds the regular price formatted as euro, not
            // the discount price.
            val discountedPriceText = if (response.discountPrice != null) {
                FormatUtils.formatEuro(response.price)
            } else {
                ""
            }

            // Without an input formatter no parsing is attempted, so contractEndDate stays null
            // and the text built below is empty.
            val contractEndDate = if (dtFormatter != null) {
                DateUtils.parseDateTimeOrNull(dtFormatter, response.contractEndDate)
            } else {
                null
            }

            // The text is empty when either the output formatter is missing or the parse gave
            // null.
            val contractEndDateText = if (dtFormatterOut == null) "" else
                createContractEndDateText(
                    contractEndDate,
                    dtFormatterOut,
                    resources)

            return SmartTvActivePlan(
                    id = response.id,
                    title = response.name,
                    contractEndDateText = contractEndDateText,
                    contractEndDate = contractEndDate,
                    priceText = priceText,
                    discountedPriceText = discountedPriceText,
                    isDiscounted = response.discountPrice != null,
                    // Created based on type and isAddon field
                    type = SmartTvPlanType.fromValues(key = response.type, isAddOn = response.isAddon),
                    isBindingAgreement = response.bindingAgreement,
                    isCancellingAllowed = response.isRemovable
            )
        }

        /**
         * Offer responses carry no contract data, so this overload always yields an add-on with no
         * end date, no binding agreement and cancelling allowed.
         */
        fun fromOfferResponse(
                response: SmartTvOfferResponse,
                resources: Resources
        ): SmartTvActivePlan {

            val priceText = OffersUtils.createActivePlanPriceText(
                    resources,
                    response.price,
                    response.discountPrice)

            val discountedPriceText = if (response.discountPrice != null) {
                FormatUtils.formatEuro(response.price)
            } else {
                ""
            }

            return SmartTvActivePlan(
                    id = response.id,
                    title = response.name,
                    contractEndDateText = "",
                    contractEndDate = null,
                    priceText = priceText,
                    discountedPriceText = discountedPriceText,
                    isDiscounted = response.discountPrice != null,
                    type = SmartTvPlanType.ADD_ON,
                    isBindingAgreement = false,
                    isCancellingAllowed = true
            )
        }
    }
}
