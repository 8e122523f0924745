/*
 * Parcelable smart TV offer mapped from a raw SmartTvOfferResponse. fromResponse turns the price
 * fields into display texts, and it joins the info text with three package information lines into
 * one description. SmartTvAddOn.fromOffer later copies its id, title, price texts and category
 * into an add-on.
 */
package lv.tele2.app.entities.smarttv

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.tele2.app.entities.OffersUtils

@Parcelize
data class SmartTvOffer(
    val id: String,
    val title: String,
    val description: String,
    val priceText: String,
    val discountPriceText: String,
    val hasDiscount: Boolean,
    val category: String,
    val isAddOn: Boolean
) : Parcelable {

    companion object {
        fun fromResponse(response: SmartTvOfferResponse): SmartTvOffer {
            // Both texts come from one PriceTexts call, while hasDiscount is copied from the
            // response rather than worked out from these prices.
            val pricesTexts = PriceTexts.create(response.price, response.discountPrice)
            return SmartTvOffer(
                id = response.id,
                title = response.name,
                description = OffersUtils.createDescription(
                    response.infoText,
                    response.packageInformation1,
                    response.packageInformation2,
                    response.packageInformation3
                ),
                priceText = pricesTexts.currentPrice,
                discountPriceText = pricesTexts.discountedPrice,
                hasDiscount = response.hasDiscountPrice,
                category = response.category,
                isAddOn = response.isAddOn
            )
        }
    }
}
