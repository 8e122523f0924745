/*
 * Reply-sending states: loading, success with the updated ticket details, or failure. The reply
 * flag in SuccessSend is private but still counts in equals and toString.
 */
package app.ticket

import lv.tele2.app.entities.customersupport.TicketDetailsItem

sealed class SendReplyResult {
    object SendReplyLoading : SendReplyResult()
    data class SuccessSend(val details: TicketDetailsItem, private val isReplyEnabled: Boolean) : SendReplyResult()
    data class Error(val throwable: Throwable, val message: String) : SendReplyResult()
}
