/*
 * Raw server data for one answer option, turned into TicketStepValueItem by fromResponse.
 */
package lv.tele2.app.entities.customersupport

data class TicketStepValueResponse(
    val image: String?,
    val nextStep: String?,
    val title: String
)
