/*
 * Parcelable holder for the recurring price without VAT, empty by default, so it can travel in a
 * Bundle.
 */
package lv.tele2.app.entities.hor.calculate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HORPaymentOptions(
    val recurringPriceWoVAT: String = ""
) : Parcelable
