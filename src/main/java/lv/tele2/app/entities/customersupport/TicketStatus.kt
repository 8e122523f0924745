/*
 * Turns raw ticket status text into one of a fixed set of states, and gives each state a drawable
 * and a string resource. fromString picks the state, then backgroundRes and textStringRes map that
 * state to its resources.
 */
package lv.tele2.app.entities.customersupport

import com.npdconcept.android.tele2.postpaid.R

enum class TicketStatus {

    ASSIGNED,
    IN_PROGRESS,
    RESOLVED,
    CLOSED,
    ON_HOLD,
    UNKNOWN;

    val backgroundRes: Int
        get() = when (this) {
            IN_PROGRESS -> R.drawable.bg_color_azure
            ASSIGNED -> R.drawable.bg_color_black_night_border
            CLOSED -> R.drawable.bg_color_taupe_gray
            RESOLVED -> R.drawable.bg_color_jade
            ON_HOLD -> R.drawable.bg_color_coral_red
            UNKNOWN -> R.drawable.btn_transperent_background
        }

    val textStringRes: Int
        get() = when (this) {
            IN_PROGRESS -> R.string.customer_support_ticket_status_in_progress
            ASSIGNED -> R.string.customer_support_ticket_status_assigned
            CLOSED -> R.string.customer_support_ticket_status_closed
            RESOLVED -> R.string.customer_support_ticket_status_resolved
            // ON_HOLD uses the resting string, which matches its "Resting (OnHold)" input text.
            ON_HOLD -> R.string.customer_support_ticket_status_resting
            UNKNOWN -> R.string.unknown
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "closed" or any unlisted text all yield
         * UNKNOWN.
         */
        fun fromString(value: String?): TicketStatus {
            return when (value) {
                "Assigned" -> ASSIGNED
                "In Progress" -> IN_PROGRESS
                "Resolved" -> RESOLVED
                "Closed" -> CLOSED
                "Resting (OnHold)" -> ON_HOLD
                else -> UNKNOWN
            }
        }

    }

}
