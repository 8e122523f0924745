/*
 * Holds one widget row's label, value text, units and remaining percentage.
 */
package app.widget

data class Item(
    val description: String,
    val value: String,
    val units: String,
    val remainingPercentage: Int
)
