/*
 * Builds one page of a support-ticket step flow from a server response, giving each step item an
 * id made from the category and its position.
 */
package lv.tele2.app.entities.customersupport

import app.address.step.FileAttachment

data class TicketStepRootItem(
    val title: String,
    val nextRootStep: String?,
    val isLastStep: Boolean,
    val stepItems: List<TicketStepItem>,
    val page: Int
) {

    /**
     * Computed once at construction; true when any step item's type reports isMsisdnType, false
     * for an empty list.
     */
    val containsMsisdnList: Boolean = stepItems.any { it.type.isMsisdnType() }

    /**
     * Recomputed on each read, joining all items' attachments in item order.
     */
    val attachments: List<FileAttachment>
        get() = stepItems.flatMap { it.attachments }

    companion object {

        fun fromResponse(response: TicketCreationStepsResponse, category: String, page: Int): TicketStepRootItem {
            return TicketStepRootItem(
                title = response.title,
                nextRootStep = response.genericNextStep,
                isLastStep = response.isLastStep,
                stepItems = response.stepItems.mapIndexed { index, item ->
                    TicketStepItem.fromResponse(createStepId(category, index), item, page)
                },
                page = page
            )
        }

        fun createStepId(category: String, stepIndex: Int): String {
            // Category "billing" and index 2 give "billing_2"; page plays no part in the id.
            return "${category}_$stepIndex"
        }
    }
}
