/*
 * Parcelable holder for the recurring price discounts on an offer price.
 */
package lv.tele2.app.entities.hor

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Discounts(
	val recurringPriceWoVATDiscounts: List<RecurringPriceWoVATDiscount>
) : Parcelable
