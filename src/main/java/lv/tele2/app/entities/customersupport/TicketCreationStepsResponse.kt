package lv.tele2.app.entities.customersupport

/**
 * One page of the ticket creation steps: its title, the step that follows it (null when the
 * chosen values name their own next step), whether it is the last page, and its items.
 */
data class TicketCreationStepsResponse(
    val title: String,
    val genericNextStep: String?,
    val isLastStep: Boolean,
    val stepItems: List<TicketStepResponse>
)
