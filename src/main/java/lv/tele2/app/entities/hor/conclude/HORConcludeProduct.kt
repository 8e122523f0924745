/*
 * Names one product and gives it a single HORConcludePrices object, under the unannotated keys
 * name and prices.
 */
package lv.tele2.app.entities.hor.conclude

data class HORConcludeProduct (
    val name: String,
    val prices: HORConcludePrices
)
