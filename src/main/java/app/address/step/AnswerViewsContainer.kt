/*
 * Places each step's title and answer views into one ViewGroup and keeps the item list, so a
 * step's attachments can be refreshed later by its id. updateAttachments finds nothing until
 * setViews has run.
 */
package app.address.step

import android.view.ViewGroup
import app.address.step.TicketStepViewFactory.StepViewItem

class AnswerViewsContainer(
    private val container: ViewGroup
) {

    private val views = mutableListOf<StepViewItem>()

    fun clear() {
        container.removeAllViews()
        views.clear()
    }

    fun updateAttachments(stepId: String, attachments: List<FileAttachment>) {
        val view = views.find { it.step.id == stepId }

        view?.attachmentSelector?.setAttachments(attachments)
    }

    fun setViews(views: List<StepViewItem>) {
        this.views.clear()
        this.views.addAll(views)

        container.removeAllViews()

        views.forEach { stepView ->
            stepView.titleView?.let {
                container.addView(it)
            }

            stepView.answerView?.let { view ->
                val parent = (view.parent as? ViewGroup)
                // Detaches the answer view from any earlier parent, clearing all of that parent's
                // children, because addView fails for a view that already has a parent.
                parent?.removeAllViews()

                container.addView(view)
            }

            stepView.valueSelector?.setValue(stepView.step.answer.text)
            stepView.attachmentSelector?.setAttachments(stepView.step.attachments)
        }
    }

}
