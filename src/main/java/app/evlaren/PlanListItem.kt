/*
 * Holds one plan's list entry: an id, a hasDiscount flag, and every other field as a ready-made
 * string.
 */
package app.evlaren

data class PlanListItem(
    val id: Long,
    val name: String,
    val smsText: String,
    val dataText: String,
    val minutesText: String,
    val dataEuText: String,
    val minutesEuText: String,
    val smsEuText: String,
    val priceText: String,
    val oldPriceHtml: String,
    val hasDiscount: Boolean,
    val descriptionHtml: String,
    val packageInfo: String,
)
