/*
 * Holds discount terms as strings, where id alone is nullable and can be reassigned after
 * construction.
 */
package lv.tele2.app.entities.hor.calculate

data class HORRecurringPriceWoVATDiscount(
    val bindingPeriodInMonths: String,
    val discountPeriodInMonths: String,
    var id: String?,
    val percentageDiscount: String
)
