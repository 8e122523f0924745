package app.address.step

/**
 * Receives the address chosen in AddressStepController for the ticket step with stepItemId.
 */
interface AttachmentListener {
    fun onAttachmentSelected(stepItemId: String, address: StepAnswerAddress)
}
