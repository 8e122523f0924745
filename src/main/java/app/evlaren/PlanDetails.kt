package app.evlaren

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Szczegóły oferty wybranej przez użytkownika.
 *
 */
@Parcelize
data class PlanDetails(
    val id: Long,
    val name: String,
    val dataText: String,
    val minutesText: String,
    val smsText: String,
    val priceText: String,
    val discountPriceHtml: String,
    val hasDiscount: Boolean,
    val isBinding: Boolean,
    val infoText: String,
    val packageInfo: String,
) : Parcelable
