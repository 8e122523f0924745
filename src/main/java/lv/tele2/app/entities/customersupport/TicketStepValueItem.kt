/*
 * Holds one selectable answer for a ticket step: the text shown, an icon resource, the step to go
 * to next and the StepAnswer carried forward. Factories build it from a server value or a
 * LorraNex, or make an empty placeholder.
 */
package lv.tele2.app.entities.customersupport

import app.address.step.EmptyStepAnswer
import app.address.step.StepAnswerMsisdn
import app.address.step.StepAnswer
import app.address.step.StepAnswerString
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.LorraNex

data class TicketStepValueItem(
    val title: String,
    val iconRes: Int,
    val nextStep: String?,
    val value: StepAnswer
) {

    /**
     * String conversion yields only the title, so two items with equal titles print the same.
     */
    override fun toString(): String {
        return title
    }

    companion object {

        /**
         * Empty title, icon 0 and null next step; 0 is also what iconFromName returns for no icon.
         */
        fun asEmpty(): TicketStepValueItem {
            return TicketStepValueItem("", 0, null, EmptyStepAnswer())
        }

        /**
         * A null msisdn becomes an empty title, and nextStep is null, so this answer names no next
         * step.
         */
        fun fromLorraNex(msisdn: LorraNex): TicketStepValueItem {
            return TicketStepValueItem(
                title = msisdn.msisdn.orEmpty(),
                iconRes = 0,
                nextStep = null,
                value = StepAnswerMsisdn(msisdn)
            )
        }

        /**
         * The title is both the displayed text and the StepAnswerString value; a null image maps
         * to icon 0.
         */
        fun fromResponse(response: TicketStepValueResponse): TicketStepValueItem {
            return TicketStepValueItem(
                title = response.title,
                iconRes = iconFromName(response.image.orEmpty()),
                nextStep = response.nextStep,
                value = StepAnswerString(response.title)
            )
        }

        private fun iconFromName(name: String): Int {
            // Any name outside this list, a missing image included, yields 0.
            return when (name) {
                "phoneTime" -> R.drawable.ic_phone_time
                "lightBulb" -> R.drawable.ic_light_bulb
                "searchBullet" -> R.drawable.ic_search_bullet
                "questionSmall" -> R.drawable.ic_question
                "noInternet" -> R.drawable.ic_no_internet
                "phoneOutgoing" -> R.drawable.ic_phone_outgoing
                "letterSmall" -> R.drawable.ic_email
                else -> 0
            }
        }
    }
}
