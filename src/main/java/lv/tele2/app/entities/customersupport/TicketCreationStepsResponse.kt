package lv.tele2.app.entities.customersupport

/**
 * One page of the ticket creation steps: its title, its items, and the page that follows it.
 */
data class TicketCreationStepsResponse(
    val title: String,
    val genericNextStep: String?,
    val isLastStep: Boolean,
    val stepItems: List<TicketStepResponse>
)
