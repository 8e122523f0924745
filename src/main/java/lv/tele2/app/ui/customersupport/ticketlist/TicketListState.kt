/*
 * Models each state the ticket list screen can be in: the first load or a load-more in progress, a
 * full result with notifications, one appended page, a filtered list, or a failure that carries
 * the error and a readable message.
 */
package lv.tele2.app.ui.customersupport.ticketlist

import app.support2.SupportTicketItem

sealed class TicketListState {
    object Loading : TicketListState()
    object LoadingMore : TicketListState()
    data class Success(
        val tickets: List<SupportTicketItem>,
        val notifications: List<SupportTicketItem>,
        val isLastPage: Boolean
    ) : TicketListState()
    data class SuccessLoadedMoreTickets(
        val tickets: List<SupportTicketItem>,
        val isLastPage: Boolean
    ) : TicketListState()
    data class SuccessFiltered(
        val tickets: List<SupportTicketItem>
    ) : TicketListState()
    data class Error(val error: Throwable, val message: String) : TicketListState()
}
