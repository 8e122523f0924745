package app.address.step

/**
 * State of a navigation button of the ticket steps: whether it can be clicked and which action it
 * shows.
 */
data class ButtonState(
    val isNextButtonClickable: Boolean,
    val buttonType: ButtonType
)
