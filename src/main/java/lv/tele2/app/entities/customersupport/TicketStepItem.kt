/*
 * Builds one step of a support ticket form from its response and keeps answer state that can
 * change afterwards. fromResponse derives the type from the numeric id. It then sets the cleaned
 * title, answerability, next-step selector flag and initial value index through the companion
 * helpers. The answer, attachments and isVisible fields stay mutable after creation and start
 * empty or visible.
 */
package lv.tele2.app.entities.customersupport

import app.address.step.EmptyStepAnswer
import app.address.step.FileAttachment
import app.address.step.StepAnswer

data class TicketStepItem(
    val id: String,
    val answerValues: List<TicketStepValueItem>,
    val title: String,
    val type: TicketIssueType,
    val isNextStepSelector: Boolean,
    val isAnswerable: Boolean,
    val page: Int,
    val initialValueIndex: Int = -1,
    var answer: StepAnswer = EmptyStepAnswer(),
    var attachments: List<FileAttachment> = emptyList(),
    var isVisible: Boolean = true,
) {

    companion object {

        /**
         * A step can be answered by the user unless it is plain text, info text or of unknown type
         * */
        fun checkIfAnswerable(type: TicketIssueType): Boolean {
            return when (type) {
                TicketIssueType.TEXT -> false
                TicketIssueType.INFO_TEXT -> false
                TicketIssueType.UNKNOWN -> false
                else -> true
            }
        }

        fun fromResponse(
            id: String,
            response: TicketStepResponse,
            page: Int
        ): TicketStepItem {
            val type = TicketIssueType.fromId(response.type)
            return TicketStepItem(
                id = id,
                answerValues = response.itemValues.map { TicketStepValueItem.fromResponse(it) },
                title = sanitizeTitle(response.title),
                type = type,
                isNextStepSelector = response.isNextStepSelector(),
                isAnswerable = checkIfAnswerable(type),
                page = page,
                initialValueIndex = initialValueIndex(type)
            )
        }

        /**
         * Returns the index of the value selected in advance for the given step type, or -1 if there is none
         * */
        fun initialValueIndex(type: TicketIssueType): Int {
            return when (type) {
                TicketIssueType.MSISDN_LIST_BY_TYPE -> 0
                else -> -1
            }
        }

        /**
         * This returns true only when there is at least one value and every value names a next
         * step. An empty list gives false, where all alone would give true.
         */
        fun TicketStepResponse.isNextStepSelector(): Boolean {
            if (itemValues.isEmpty()) return false
            return itemValues.all { it.nextStep != null }
        }

        fun sanitizeTitle(title: String?): String {
            return if (title == null) "" else {
                // The marker substrings are removed in this order; for example, "Phone (+ i*)"
                // becomes "Phone " because the space before the marker stays. A null title gives
                // an empty string.
                title.replace("(+ i*)", "")
                    .replace("i*:", "")
                    .replace("* ", "")
            }
        }
    }

    /**
     * With the default index of -1, or an index past the end, getOrNull returns null and an
     * EmptyStepAnswer is used. MSISDN_LIST_BY_TYPE steps take the answer of their first value.
     */
    val preselectedAnswer: StepAnswer
        get() = answerValues.getOrNull(initialValueIndex)?.value ?: EmptyStepAnswer()

}
