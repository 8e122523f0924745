package app.address.step

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseController
import app.binding.TicketCreationStepsBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.customersupport.TicketStepItem
import lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.getUrisFromIntent

/**
 * The steps of a new support ticket, from the category picked in TicketCategoriesFragment: each
 * step's questions (answers, address, attachments), then the next step, until the last one sends
 * the ticket. After the ticket is created, leaving the screen goes back to the support centre.
 */
class TicketStepController(args: Bundle) : BaseController(args), AnswerListener,
    TicketStepViewFactory.OnAnswerListener {

    constructor(nextStep: String, title: String) : this(
        bundleOf(KEY_NEXT_STEP to nextStep, KEY_TITLE to title)
    )

    @Inject
    lateinit var viewModelFactory: StepViewModelFactory

    private lateinit var viewModel: TicketStepsViewModel

    /**
     * The view model lives as long as this controller, which Conductor keeps across view
     * re-creation; onDestroy clears it.
     */
    private val viewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    private var binding: TicketCreationStepsBinding? = null
    /**
     * Throws before createView or after the view is destroyed.
     */
    private val requireBinding: TicketCreationStepsBinding get() = binding!!

    private lateinit var stepViewFactory: TicketStepViewFactory
    private lateinit var answerViewsContainer: AnswerViewsContainer

    /**
     * The step whose attach button opened the file picker; its result is added to this step.
     */
    private var attachmentStepId: String? = null

    private val nextStep: String get() = args.getString(KEY_NEXT_STEP, "")
    private val title: String get() = args.getString(KEY_TITLE, "")

    // The view model's live data is observed only while the view exists (onViewDestroyed removes
    // these observers).
    private val stepsObserver = Observer<StepsState> { state ->
        when (state) {
            StepsState.Loading -> showLoading()
            is StepsState.Success -> {
                hideLoading()
                showSteps(state.steps)
            }
            is StepsState.Error -> {
                hideLoading()
                showError(state.throwable, state.message)
            }
            is StepsState.SuccessTicketCreation -> {
                hideLoading()
                viewModel.setTicketId(state.ticketId)
                showTicketCreated(state.ticketId)
            }
        }
    }

    private val attachmentsObserver = Observer<AttachmentResult> { result ->
        when (result) {
            is AttachmentResult.Success -> answerViewsContainer.updateAttachments(result.stepId, result.attachments)
            is AttachmentResult.Error -> {
                val message = getString(result.messageRes)
                showError(IllegalArgumentException(message), message)
            }
        }
    }

    private val backButtonObserver = Observer<ButtonState> { state ->
        with(requireBinding) {
            // Cancel on the first step, back after it.
            buttonCancel.isVisible = state.buttonType == ButtonType.CANCEL
            buttonBack.isVisible = state.buttonType == ButtonType.BACK
            buttonCancel.isEnabled = state.isNextButtonClickable
            buttonBack.isEnabled = state.isNextButtonClickable
        }
    }

    private val nextButtonObserver = Observer<ButtonState> { state ->
        with(requireBinding) {
            // Next until the last step, which sends the ticket; enabled once every required item
            // is answered.
            buttonNext.isVisible = state.buttonType == ButtonType.NEXT
            buttonFinish.isVisible = state.buttonType == ButtonType.FINISH
            buttonNext.isEnabled = state.isNextButtonClickable
            buttonFinish.isEnabled = state.isNextButtonClickable
        }
    }

    private val progressObserver = Observer<Float> { progress ->
        // Progress runs from 0 to 10; the seek bar's max is 100.
        requireBinding.seekbar.progress = (progress * 10).toInt()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must come first; viewModelFactory is used below.
        Tele2App.getAppComponent(container.context).inject(this)
        viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(TicketStepsViewModel::class.java)
        binding = TicketCreationStepsBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        // The first step is loaded once; a re-created view gets the loaded steps from the view
        // model.
        if (viewModel.getStepItemsState().value == null) {
            viewModel.loadStep(nextStep)
        }
        return requireBinding.root
    }

    private fun setupViews() = with(requireBinding) {
        stepViewFactory = TicketStepViewFactory(containerStepItems, this@TicketStepController, router)
        answerViewsContainer = AnswerViewsContainer(containerStepItems)

        toolbar.setTitle(title)
        toolbar.setOnNavigationClickListener { leave() }
        // The seek bar only shows the progress through the steps.
        seekbar.setOnTouchListener { _, _ -> true }

        buttonCancel.setOnClickListener { router.popCurrentController() }
        buttonBack.setOnClickListener {
            if (!viewModel.goBack()) router.popCurrentController()
        }
        buttonNext.setOnClickListener { viewModel.navigateNext() }
        buttonFinish.setOnClickListener { viewModel.submitTicket() }
    }

    private fun observeViewModel() = with(viewModel) {
        getStepItemsState().observeForever(stepsObserver)
        getAttachmentUpdates().observeForever(attachmentsObserver)
        getBackButtonState().observeForever(backButtonObserver)
        getNextButtonState().observeForever(nextButtonObserver)
        getProgressState().observeForever(progressObserver)
    }

    private fun showSteps(steps: List<TicketStepItem>) {
        answerViewsContainer.setViews(steps.map { stepViewFactory.createStepViewItem(it, this) })
    }

    private fun showTicketCreated(ticketId: String) = with(requireBinding) {
        containerStepsAndButtons.isVisible = false
        containerSuccess.isVisible = true
        textSuccessSubtitle.text = translator.getFormattedString(R.string.create_ticket_success_subtitle, ticketId)
    }

    /**
     * Once the ticket is created the flow is over, so the categories screen is skipped as well.
     */
    private fun leave() {
        if (viewModel.getTicketId() != null) {
            returnToSupportCenter()
        } else {
            router.popCurrentController()
        }
    }

    private fun returnToSupportCenter() {
        val backstack = router.backstack
        val supportCenterIndex = backstack.indexOfLast { it.controller is SupportCenterController }
        if (supportCenterIndex >= 0) {
            // A new support centre loads its list again, with the ticket just created.
            router.setBackstack(backstack.subList(0, supportCenterIndex).toList() + RouterFactory.createStackedRouter(SupportCenterController()), null)
        } else {
            router.popCurrentController()
        }
    }

    override fun handleBack(): Boolean {
        // Back goes to the previous step; on the first step the router pops this screen.
        return when {
            viewModel.getTicketId() != null -> {
                returnToSupportCenter()
                true
            }
            viewModel.goBack() -> true
            else -> super.handleBack()
        }
    }

    override fun onValueChanged(step: TicketStepItem, answer: StepAnswer?, client: Boolean) {
        // The empty hint of a dropdown has no answer, which leaves the item unanswered. An answer
        // from another screen (the address) redraws the steps so its field shows it.
        viewModel.submitAnswer(step.id, answer ?: EmptyStepAnswer(), client)
    }

    /**
     * The delete button of an attachment row (the row is already gone from its list).
     */
    override fun onAnswerChanged(stepId: String, answer: FileAttachment) {
        viewModel.removeAttachment(stepId, answer)
    }

    /**
     * The attach button of an attachment step: picks files of the accepted types.
     */
    override fun onAnswerCleared(stepId: String) {
        attachmentStepId = stepId
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, TicketStepsViewModel.mimeTypes)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_ATTACHMENTS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val stepId = attachmentStepId
        if (requestCode == REQUEST_ATTACHMENTS && resultCode == Activity.RESULT_OK && data != null && stepId != null) {
            viewModel.addAttachments(stepId, data.getUrisFromIntent())
        }
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        with(viewModel) {
            getStepItemsState().removeObserver(stepsObserver)
            getAttachmentUpdates().removeObserver(attachmentsObserver)
            getBackButtonState().removeObserver(backButtonObserver)
            getNextButtonState().removeObserver(nextButtonObserver)
            getProgressState().removeObserver(progressObserver)
        }
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelStoreOwner.viewModelStore.clear()
    }

    companion object {
        private const val KEY_NEXT_STEP = "key_next_step"
        private const val KEY_TITLE = "key_title"
        private const val REQUEST_ATTACHMENTS = 8
    }
}
