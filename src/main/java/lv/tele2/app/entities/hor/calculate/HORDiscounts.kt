/*
 * Groups one-time and recurring discount lists; one-time entries stay untyped.
 */
package lv.tele2.app.entities.hor.calculate

data class HORDiscounts(
    val oneTimePriceWoVATDiscounts: List<Any>,
    val recurringPriceWoVATDiscounts: List<HORRecurringPriceWoVATDiscount>
)
