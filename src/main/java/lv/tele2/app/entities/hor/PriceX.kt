/*
 * Parcelable price details; every field except discounts has a default, so callers must pass
 * discounts.
 */
package lv.tele2.app.entities.hor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceX(
    val discounts: Discounts,
    val oneTimePriceWoVAT: String = "",
    val paymentOptions: PaymentOptions = PaymentOptions(),
    val recurringPriceWoVAT: String = ""
) : Parcelable
