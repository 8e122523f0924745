/*
 * Ticket-details loading states: loading, success with the details and whether replying is
 * allowed, or a failure with its message.
 */
package app.ticket

import lv.tele2.app.entities.customersupport.TicketDetailsItem

sealed class TicketDetailsResult {
    object TicketDetailsLoading : TicketDetailsResult()
    data class Success(val details: TicketDetailsItem, val isReplyEnabled: Boolean) : TicketDetailsResult()
    data class Error(val throwable: Throwable, val message: String) : TicketDetailsResult()
}
