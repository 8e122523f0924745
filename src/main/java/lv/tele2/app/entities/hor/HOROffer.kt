/*
 * Parcelable offer with a list of prices; it picks a promo text resource based on the discount
 * period of its first price's first recurring discount.
 */
package lv.tele2.app.entities.hor

import android.os.Parcelable

import com.npdconcept.android.tele2.postpaid.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class HOROffer(
	val billingCode: String = "",
	val id: Int = 0,
	val name: String = "",
	val prices: List<Price> = emptyList(),
	val systemCode: String = "",
	val type: String = ""
) : Parcelable {

	/**
	 * Only the first price and its first discount are checked; if any link in the chain is null,
	 * defaultText is returned.
	 */
	fun getDiscountPeriodText(defaultText: Int = R.string.help_on_road_order_price): Int {
		val months = prices.firstOrNull()
			?.price
			?.discounts
			?.recurringPriceWoVATDiscounts
			?.firstOrNull()
			?.discountPeriodInMonths

		// For example, a 3-month period gives help_on_road_promo_3, while 1 or 6 months give
		// defaultText.
		return when (months) {
			2 -> R.string.help_on_road_promo_2
			3 -> R.string.help_on_road_promo_3
			else -> defaultText
		}
	}
}
