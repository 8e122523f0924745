/*
 * Drives a multi-step support ticket form. loadStep fetches each step from SupportTicketsModel and
 * pushes it onto stepHistory, while answers and attachments are stored per item id and patched
 * back into steps when they load again. navigateNext picks the next step from a visible selector
 * answer or from the step's default, goBack pops the history, and submitTicket uploads the whole
 * history. Each change recomputes button and progress state and publishes it through LiveData.
 */
package app.address.step

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.LorraNex
import lv.tele2.app.entities.customersupport.TicketIssueType
import lv.tele2.app.entities.customersupport.TicketStepItem
import lv.tele2.app.entities.customersupport.TicketStepRootItem
import support.SupportTicketsModel

class TicketStepsViewModel(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val attachmentFactory: AttachmentItemFactory,
    private val errorHandler: ErrorMessageMapper,
) : ViewModel() {

    private val stepsState = MutableLiveData<StepsState>()
    private val nextButtonState = MutableLiveData<ButtonState>()
    private val backButtonState = MutableLiveData<ButtonState>()
    private val progressState = MutableLiveData(0f)
    private val attachmentUpdates = MutableLiveData<AttachmentResult>()

    /**
     * Set to the history size after each load and lowered by goBack, so 1 means the first step.
     */
    private var currentStepIndex: Int = 0
    private val stepHistory = mutableListOf<TicketStepRootItem>()
    private var ticketId: String? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Category of the last loaded step, passed to the upload in submitTicket.
     */
    private var currentStepId: String = ""

    override fun onCleared() {
        // Disposes pending step loads and uploads so that their callbacks stop updating state once
        // the model is gone.
        disposables.clear()
        super.onCleared()
    }
    /**
     * These maps outlive popped steps, so answers and attachments survive going back and loading a
     * step again.
     */
    private val attachmentsByStepId = mutableMapOf<String, List<FileAttachment>>()
    private val answersByStepId = mutableMapOf<String, StepAnswer>()

    private fun findStepWithInitialValue(): TicketStepItem? =
        getCurrentRootStep().stepItems.find { it.initialValueIndex >= 0 }

    /**
     * Throws NoSuchElementException while no step is loaded, as List.last does on an empty list,
     * so most public calls need a loaded step first.
     */
    private fun getCurrentRootStep(): TicketStepRootItem {
        return stepHistory.last()
    }

    private fun updateButtons(isFinish: Boolean, isNextEnabled: Boolean) {
        // Index 0 or 1 gives CANCEL, so the first step offers cancel where later steps offer back.
        backButtonState.value = ButtonState(
            isNextButtonClickable = true,
            buttonType = if (currentStepIndex in 0..1) ButtonType.CANCEL else ButtonType.BACK
        )
        nextButtonState.value = ButtonState(
            isNextButtonClickable = isNextEnabled,
            buttonType = if (isFinish) ButtonType.FINISH else ButtonType.NEXT
        )
    }

    fun areAllRequiredAnswered(): Boolean {
        // Only answerable, visible items count, so hidden conditional items do not block the next
        // button; an attachment alone satisfies an item even when its answer is empty.
        val mandatorySteps = getCurrentRootStep().stepItems.filter { it.isAnswerable && it.isVisible }
        if (mandatorySteps.isEmpty()) return true
        return mandatorySteps.all { it.answer.isFilled || it.attachments.isNotEmpty() }
    }

    fun addAttachments(stepId: String, attachmentUris: List<Uri>) {
        val newAttachments = attachmentFactory.createItems(attachmentUris)
        val stepItem = getCurrentRootStep().stepItems.find { it.id == stepId } ?: return
        // New files come first, and distinctBy keeps the first item per Uri string, so a re-picked
        // file keeps the newly built entry; with existing [a] and picked [a', b], the list becomes
        // [a', b].
        val uniqueAttachments = (newAttachments + stepItem.attachments).distinctBy { it.uri.toString() }
        if (SupportTicketsModel.isWithinUploadLimits(uniqueAttachments)) {
            stepItem.attachments = uniqueAttachments
            attachmentsByStepId[stepId] = uniqueAttachments
            attachmentUpdates.value = AttachmentResult.Success(stepId, uniqueAttachments)
        } else {
            // Over the limit, nothing is stored and the previous list stays.
            attachmentUpdates.value = AttachmentResult.Error(R.string.customer_support_ticket_attachment_info)
        }
        updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = isLastStep2())
    }

    fun navigateNext() {
        val nextRootStepItem = getCurrentRootStep().nextRootStep
        // Visible selector items decide the route, and when there are several the last one wins
        // over nextRootStep.
        val conditionsItems = getCurrentRootStep().stepItems.filter { it.isNextStepSelector && it.isVisible }
        if (conditionsItems.isNotEmpty()) {
            val selectedAnswer = conditionsItems.last()
            // Expects the selector's answer text to equal the title of one of its values.
            val selectedAnswerValue = selectedAnswer.answerValues.first { it.title == selectedAnswer.answer.text }
            loadStep(selectedAnswerValue.nextStep ?: "")
        } else if (nextRootStepItem != null) {
            loadStep(nextRootStepItem)
        } else {
            // With neither route available, an error state with an empty message is posted and
            // nothing loads.
            stepsState.value = StepsState.Error(IllegalStateException("No possible next step"), "")
        }
    }

    fun loadStep(category: String) {
        disposables.add(
            useCase.getTicketSteps(category, currentStepIndex)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { stepsState.value = StepsState.Loading }
                .subscribe(
                    { result ->

                        // PATCH answer and attachments
                        for (item in result.stepItems) {
                            // Attachments are replaced outright, so an item with none saved is
                            // reset to empty, while an answer is set only when one was saved.
                            item.attachments = attachmentsByStepId[item.id] ?: emptyList()
                            answersByStepId[item.id]?.let {
                                item.answer = it
                            }
                        }
                        // The step is pushed before the progress, the buttons and
                        // getCurrentRootStep are read, because all of them look at the top of the
                        // history.
                        stepHistory.add(result)
                        stepsState.value = StepsState.Success(result.stepItems)
                        currentStepIndex = stepHistory.size
                        // Loading the second step gives index 2, so progress is 2 / (2 + 2) * 10 =
                        // 5, unless that step is the last one.
                        progressState.value = calculateProgress(currentStepIndex.toFloat(), getCurrentRootStep().isLastStep)
                        currentStepId = category
                        updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = result.isLastStep)
                        // The first item with an initialValueIndex of zero or more drives
                        // visibility, and a saved answer takes priority over the preselected one.
                        findStepWithInitialValue()?.let { applyConditionalVisibility(it, answersByStepId[it.id] ?: it.preselectedAnswer) }
                    },
                    { error ->
                        stepsState.value = StepsState.Error(error, errorHandler.toErrorMessage(error).message)
                    }
                )
        )
    }

    private fun applyConditionalVisibility(item: TicketStepItem, selectedAnswer: StepAnswer?) {
        // Only an answer to an item of type MSISDN_LIST_BY_TYPE changes visibility; any other
        // answer leaves every item as it is.
        if (item.type == TicketIssueType.MSISDN_LIST_BY_TYPE) {
            getCurrentRootStep().stepItems.filter { it.type.isConditionalVisibility() }
                .forEach { step ->
                    val answer = selectedAnswer as StepAnswerMsisdn
                    when (step.type) {
                        TicketIssueType.DROPDOWN_IF_MBB -> {
                            // A selected answer with a null value hides both the MBB and the VOICE
                            // dropdowns.
                            step.isVisible = answer.value?.msisdnType == LorraNex.Type.MBB
                        }
                        TicketIssueType.DROPDOWN_IF_VOICE -> {
                            step.isVisible = answer.value?.msisdnType == LorraNex.Type.VOICE
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            // Posts only the visible items, replacing any full list posted earlier.
            stepsState.value = StepsState.Success(getCurrentRootStep().stepItems.filter { it.isVisible })
        }
    }

    fun submitTicket() {
        disposables.add(
            useCase.uploadTicketAttachments(currentStepId, stepHistory)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { stepsState.value = StepsState.Loading }
                .subscribe(
                    { result ->
                        stepsState.value = StepsState.SuccessTicketCreation(result, true)
                    },
                    { error ->
                        stepsState.value = StepsState.Error(error, errorHandler.toErrorMessage(error).message)
                    }
                )
        )
    }

    /**
     * Returns false when no step is loaded, where getCurrentRootStep would throw.
     */
    fun isLastStep2(): Boolean = stepHistory.lastOrNull()?.isLastStep == true

    fun goBack(): Boolean {
        // The first step is never popped, and the false result lets the caller handle back itself.
        return if (stepHistory.size >= 2) {
            currentStepIndex--
            stepHistory.removeAt(stepHistory.lastIndex)
            // Posts all items first; the visibility pass below may then post a filtered list.
            stepsState.value = StepsState.Success(getCurrentRootStep().stepItems)
            updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = isLastStep2())
            // Only the first item whose type sets visibility is reapplied, using the answer
            // already stored on that item.
            getCurrentRootStep().stepItems.find { it.type.isSetsVisibility() }?.let {
                applyConditionalVisibility(it, it.answer)
            }
            progressState.value = calculateProgress(currentStepIndex.toFloat(), getCurrentRootStep().isLastStep)
            true
        } else {
            false
        }
    }

    fun addAttachment(stepId: String, attachment: FileAttachment) {
        val stepItem = getCurrentRootStep().stepItems.find { it.id == stepId } ?: return
        // This does not remove duplicates. It records into attachmentsByStepId, so the attachment
        // is restored when the step is reloaded.
        val newAttachments = stepItem.attachments + attachment
        stepItem.attachments = newAttachments
        attachmentsByStepId[stepId] = newAttachments
        attachmentUpdates.value = AttachmentResult.Success(stepId, newAttachments)
        updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = isLastStep2())
    }

    fun removeAttachment(stepId: String, attachment: FileAttachment) {
        val stepItem = getCurrentRootStep().stepItems.find { it.id == stepId } ?: return
        // Recorded like addAttachments, so the removed file is neither restored nor sent.
        val remainingAttachments = stepItem.attachments - attachment
        stepItem.attachments = remainingAttachments
        attachmentsByStepId[stepId] = remainingAttachments
        attachmentUpdates.value = AttachmentResult.Success(stepId, remainingAttachments)
        updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = isLastStep2())
    }

    fun submitAnswer(stepItemId: String, stepAnswer: StepAnswer, isTextAnswer: Boolean) {
        val stepItem = getCurrentRootStep().stepItems.find { it.id == stepItemId } ?: return
        // Stored by id first so that a later reload of this step restores the answer.
        answersByStepId[stepItem.id] = stepAnswer
        stepItem.answer = stepAnswer
        applyConditionalVisibility(stepItem, stepAnswer)
        updateButtons(isNextEnabled = areAllRequiredAnswered(), isFinish = isLastStep2())
        // Setting the same value again makes LiveData notify its observers once more, so a text
        // answer redraws the list.
        if (isTextAnswer) stepsState.value = stepsState.value
    }

    fun setTicketId(ticketId: String?) {
        this.ticketId = ticketId
    }

    fun getStepItemsState(): LiveData<StepsState> = stepsState

    fun getTicketId(): String? = ticketId

    fun getAttachmentUpdates(): LiveData<AttachmentResult> = attachmentUpdates

    fun getBackButtonState(): LiveData<ButtonState> = backButtonState

    fun getNextButtonState(): LiveData<ButtonState> = nextButtonState

    fun getProgressState(): LiveData<Float> = progressState

    companion object {
        val mimeTypes: Array<String> = SupportTicketsModel.getAttachmentMimeTypes()

        fun calculateProgress(stepIndex: Float, isLastStep: Boolean): Float {
            // The last step always reports 10; otherwise i / (2 + i) * 10 stays below 10, so index
            // 1 gives about 3.33 and index 3 gives 6.
            return if (isLastStep) {
                10f
            } else {
                stepIndex / (2f + stepIndex) * 10f
            }
        }
    }
}
