/*
 * Parcelable wrapper for a recurring price without VAT, defaulting to empty.
 */
package lv.tele2.app.entities.hor

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentOptions(
	val recurringPriceWoVAT: String = ""
) : Parcelable
