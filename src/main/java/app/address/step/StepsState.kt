/*
 * Sealed states for ticket steps: loading, loaded steps, an error with its message, or a created
 * ticket's id and read flag.
 */
package app.address.step

import lv.tele2.app.entities.customersupport.TicketStepItem

sealed class StepsState {

    data class Success(val steps: List<TicketStepItem>) : StepsState()

    data class Error(val throwable: Throwable, val message: String) : StepsState()

    data class SuccessTicketCreation(val ticketId: String, val isRead: Boolean) : StepsState()

    object Loading : StepsState()

}
