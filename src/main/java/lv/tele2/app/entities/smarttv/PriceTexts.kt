package lv.tele2.app.entities.smarttv

import java.math.BigDecimal

import lv.tele2.app.utils.FormatUtils

data class PriceTexts(
        val currentPrice: String,
        val discountedPrice: String
) {
    companion object {
        fun create(
                price: BigDecimal,
                discountPrice: BigDecimal?
        ): PriceTexts {
            // With a discount, the discount is shown as the current price and the regular price beside it
            val current = discountPrice ?: price
            // Example: price 10 with discount 8 formats current from 8 and discounted from 10;
            // without a discount, discounted stays empty.
            val discounted = discountPrice?.run {
                FormatUtils.formatEurPrice(price)
            } ?: ""
            val currentFormatted = FormatUtils.formatEurPrice(current)
            return PriceTexts(currentFormatted, discounted)
        }
    }
}
