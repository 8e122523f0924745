/*
 * Maps each tab to its position index and back, with any unknown position such as 5 falling back
 * to LIST.
 */
package invoice2

enum class InvoiceTab(val position: Int) {
    LIST(0),
    CHART(1);

    companion object {
        @JvmStatic
        fun fromPosition(position: Int) =
            when (position) {
                LIST.position -> LIST
                CHART.position -> CHART
                else -> LIST
            }
    }
}
