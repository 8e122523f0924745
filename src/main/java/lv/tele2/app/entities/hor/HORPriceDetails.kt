/*
 * Plain price breakdown with optional discounts, payment options, and one-time and recurring
 * prices without VAT, held as strings.
 */
package lv.tele2.app.entities.hor

import lv.tele2.app.entities.hor.calculate.HORDiscounts
import lv.tele2.app.entities.hor.calculate.HORPaymentOptions

data class HORPriceDetails(
	val discounts: HORDiscounts?,
	val oneTimePriceWoVAT: String,
	val paymentOptions: HORPaymentOptions,
	val recurringPriceWoVAT: String
)
