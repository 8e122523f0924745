/*
 * Pairs each notification choice with its label string resource and whether it allows
 * notifications.
 */
package app.torderia.notifications

import com.npdconcept.android.tele2.postpaid.R

enum class NotificationChoice (val stringRes: Int, val isAllowed: Boolean) {
    SEND(R.string.internet_security_action_notifications_allow, true),
    DONT_SEND(R.string.internet_security_action_notifications_dont_allow, false);

    companion object {
        /**
         * Maps true to SEND and false to DONT_SEND, the reverse of isAllowed.
         */
        fun fromAllowed(allowed: Boolean): NotificationChoice {
            return if (allowed) SEND else DONT_SEND
        }
    }
}
