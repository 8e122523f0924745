/*
 * Chooses the order dialog's buttons: acknowledge only, or confirm-and-cancel.
 */
package smarttv.ui

enum class ButtonConfig {
    ACKNOWLEDGE,
    CONFIRM_AND_CANCEL
}
