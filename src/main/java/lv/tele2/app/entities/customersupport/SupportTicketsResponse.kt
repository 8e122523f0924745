package lv.tele2.app.entities.customersupport

/**
 * One page of the account's tickets or notifications.
 */
data class SupportTicketsResponse(
    val list: List<SupportTicketResponse>,
    val paging: PagingResponse? = null
)
