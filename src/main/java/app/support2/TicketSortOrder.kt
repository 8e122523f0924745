/*
 * Lists the two ticket orderings, each carrying the string resource used as its title.
 */
package app.support2

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class TicketSortOrder(@StringRes val titleRes: Int) {
    NEWEST_FIRST(R.string.customer_support_ticket_filter_sorting_ascending),
    OLDEST_FIRST(R.string.customer_support_ticket_filter_sorting_descending)
}
