package app.address.step

/**
 * The back button cancels on the first step and goes back after it; the next button finishes on
 * the last step.
 */
enum class ButtonType {
    CANCEL,
    BACK,
    NEXT,
    FINISH
}
