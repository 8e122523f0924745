/*
 * Holds the chosen ticket status filters together with a sort order.
 */
package app.support2

import lv.tele2.app.entities.customersupport.TicketStatus

data class SelectedFilters(
    val statuses: List<TicketStatus>,
    val ordering: TicketSortOrder
) {

    companion object
}
