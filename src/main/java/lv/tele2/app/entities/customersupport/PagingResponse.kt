package lv.tele2.app.entities.customersupport

/**
 * The paging part of a ticket list reply: the number of the page returned and whether it is the
 * last one.
 */
data class PagingResponse(
    val pageNo: Int,
    val isLastPage: Boolean
)
