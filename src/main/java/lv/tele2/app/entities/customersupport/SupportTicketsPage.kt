package lv.tele2.app.entities.customersupport

import app.support2.SupportTicketItem

/**
 * One page of the account's tickets, mapped for the ticket list, with the paging of the reply
 * (null when the reply carries none).
 */
data class SupportTicketsPage(
    val tickets: List<SupportTicketItem>,
    val page: PagingResponse?
) {

    /**
     * A reply without paging counts as the last page, so no further page is asked for.
     */
    val isLastPage: Boolean
        get() = page?.isLastPage != false
}
