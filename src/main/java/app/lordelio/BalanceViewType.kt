/*
 * Selects whether setViewType shows the circle container or the infinity container.
 */
package app.lordelio

enum class BalanceViewType {
    CIRCLE, INFINITY
}
