/*
 * Builds the Android views for each step of a support-ticket form and wires each one so user input
 * reaches an OnAnswerListener. createStepViewItem picks a builder by the step's TicketIssueType,
 * then wraps the result in a StepViewItem together with an optional title, a ValueSelector and,
 * for attachment steps, an AttachmentBinding. The ValueSelector lets a caller push a stored answer
 * back into whichever widget was built, chosen by the widget's runtime type. Answers flow out
 * through onValueChanged, while attachment add and delete actions go to the AnswerListener given
 * to the constructor. Address steps open a separate controller on the given Router and report back
 * through a listener.
 */
package app.address.step

import android.app.Activity
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.AttachmentSelectorBinding
import app.binding.InfoTextBinding
import app.binding.PhoneSpinnerBinding
import app.binding.RecyclerViewBinding
import app.binding.Tele2EditTextBinding
import app.binding.Tele2SpinnerBinding
import app.binding.Tele2TextViewBinding

import app.common.buildSpinnerDatePicker

import com.bluelinelabs.conductor.Router
import com.google.android.material.textfield.TextInputLayout
import com.npdconcept.android.tele2.postpaid.R
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import lv.tele2.app.entities.customersupport.TicketIssueType
import lv.tele2.app.entities.customersupport.TicketStepItem
import lv.tele2.app.entities.customersupport.TicketStepValueItem
import app.ui.filter.HintArrayAdapter
import app.ui.filter.SingleSelectAdapter
import lv.tele2.app.ui.widget.Tele2Input
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.ViewUtils

import org.joda.time.LocalDate

class TicketStepViewFactory(
    private val parent: ViewGroup,
    private val fileAttachmentHelper: AnswerListener,
    private val router: Router
) {

    /**
     * Context and inflater both come from the parent, and every inflate uses attachToRoot false,
     * so built views are returned detached and the caller decides where to add them.
     */
    private val context = parent.context
    private val layoutInflater = LayoutInflater.from(context)

    fun createStepViewItem(ticketItem: TicketStepItem, onSelectedListener: OnAnswerListener): StepViewItem {
        // Set only in the ATTACHMENT branch; every other step type leaves it null in the returned
        // StepViewItem.
        var questionAttachments: AttachmentBinding? = null
        val valueView: View = when (ticketItem.type) {
            TicketIssueType.TEXT -> createTitleView(ticketItem.title)
            TicketIssueType.INFO_TEXT -> createInfoText(ticketItem.title)
            // Both conditional dropdown types are built the same way as a plain dropdown, with the
            // empty hint row first.
            TicketIssueType.DROPDOWN_IF_MBB,
            TicketIssueType.DROPDOWN_IF_VOICE,
            TicketIssueType.DROPDOWN -> createDropdown(ticketItem, onSelectedListener, true)
            TicketIssueType.RADIOBOX_HORIZONTAL -> createRadioList(ticketItem, RecyclerView.HORIZONTAL, onSelectedListener)
            TicketIssueType.RADIOBOX_VERTICAL -> createRadioList(ticketItem, RecyclerView.VERTICAL, onSelectedListener)
            TicketIssueType.CALENDAR -> createCalendarInput(ticketItem, onSelectedListener)
            TicketIssueType.ATTACHMENT -> {
                val value = createAttachmentView(ticketItem.id)
                questionAttachments = AttachmentBinding(value.adapter, value.recyclerView)
                value.view
            }
            TicketIssueType.FREE_TEXT -> createFreeTextInput(ticketItem, onSelectedListener, R.string.create_ticket_step_hint_description)
            TicketIssueType.ADDRESS -> createAddressInput(ticketItem, onSelectedListener, R.string.create_ticket_step_hint_address)
            TicketIssueType.MSISDN_LIST,
            TicketIssueType.MSISDN_LIST_BY_TYPE -> createMsisdnDropdown(ticketItem, onSelectedListener, false)
            // An unrecognised type yields an empty plain View, which ValueSelector.create maps to
            // a NoOpValueSelector.
            TicketIssueType.UNKNOWN -> View(context)
        }

        // The selector is derived from the built view's class, so the view each builder returns
        // decides how stored answers can be restored; a title is added only when the step is
        // answerable.
        return StepViewItem(
            step = ticketItem,
            titleView = if (ticketItem.isAnswerable) createTitleView(ticketItem.title) else null,
            answerView = valueView,
            valueSelector = ValueSelector.create(valueView),
            attachmentSelector = questionAttachments
        )
    }

    fun createInfoText(title: String): LinearLayout {
        val viewBinding = InfoTextBinding.inflate(layoutInflater, parent, false)
        viewBinding.text.text = title
        return viewBinding.root
    }

    fun createTitleView(title: String): TextView {
        val viewBinding = Tele2TextViewBinding.inflate(layoutInflater, parent, false)
        val titleView = viewBinding.root
        // The title is parsed as HTML, so markup and links in step text render as formatted text
        // rather than raw tags.
        titleView.text = Html.fromHtml(title)
        titleView.linksClickable = true
        return titleView
    }

    fun createAttachmentView(stepId: String): AttachmentViewData {
        val viewBinding = AttachmentSelectorBinding.inflate(layoutInflater, parent, false)
        // Deleting an attachment row reports the removed item under this step's id through
        // onAnswerChanged.
        val adapter = AttachmentsAdapter { itemToDelete ->
            fileAttachmentHelper.onAnswerChanged(stepId, itemToDelete)
        }
        viewBinding.attachmentsRecycler.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }
        // A freshly generated id gives each attachment selector a distinct id, so several can sit
        // in one hierarchy without clashing.
        viewBinding.root.id = View.generateViewId()
        // The attach button reports onAnswerCleared with the step id.
        viewBinding.attachButton.setOnClickListener {
            fileAttachmentHelper.onAnswerCleared(stepId)
        }

        return AttachmentViewData(viewBinding.root, adapter, viewBinding.attachmentsRecycler)
    }

    data class AttachmentViewData(
        val view: View,
        val adapter: AttachmentsAdapter,
        val recyclerView: RecyclerView
    )

    /**
     * Holds the adapter and list of one attachment step so the caller can refresh the shown files
     * later.
     */
    class AttachmentBinding(
        private val adapter: AttachmentsAdapter,
        private val recyclerView: RecyclerView
    ) {
        fun setAttachments(attachments: List<FileAttachment>) {
            adapter.setItems(attachments)
            // The list is hidden while there are no attachments and shown as soon as at least one
            // is set.
            recyclerView.isVisible = attachments.isNotEmpty()
        }
    }

    fun createMsisdnDropdown(ticketItem: TicketStepItem, valueListener: OnAnswerListener, hasEmptyHint: Boolean): FrameLayout {
        val dropdownAdapter = HintArrayAdapter<TicketStepValueItem>(
            context,
            R.layout.item_dropdown_text_indent,
            R.id.text,
            hasEmptyHint,
            context.getString(R.string.create_ticket_step_hint_description)
        )
        // With the hint enabled the list becomes the empty placeholder followed by the answers,
        // e.g. [empty, A, B], so position 0 is the placeholder.
        val items = if (hasEmptyHint) listOf(TicketStepValueItem.asEmpty()) + ticketItem.answerValues else ticketItem.answerValues
        dropdownAdapter.addAll(items)

        val binder = PhoneSpinnerBinding.inflate(layoutInflater, parent, false)

        // Ignore the first selection callback
        var skipFirstTime = true
        binder.spinner.adapter = dropdownAdapter
        binder.spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (skipFirstTime) {
                    skipFirstTime = false
                } else {
                    // A null item at the selected position sends nothing.
                    dropdownAdapter.getItem(position)?.let {
                        valueListener.onValueChanged(ticketItem, it.value, false)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        return binder.root
    }

    /**
     * orientationHorizontally is passed straight to LinearLayoutManager, so it takes
     * RecyclerView.HORIZONTAL or RecyclerView.VERTICAL.
     */
    fun createRadioList(stepItem: TicketStepItem, orientationHorizontally: Int, onSelectedListener: OnAnswerListener): RecyclerView {
        val adapter = SingleSelectAdapter<TicketStepValueItem>(
            onClickListener = { answer -> onSelectedListener.onValueChanged(stepItem, answer.value, false) },
            viewHolderFactory = TicketStepValueDelegate(R.color.White)
        )
        adapter.items = stepItem.answerValues
        val viewBinding = RecyclerViewBinding.inflate(layoutInflater, parent, false)
        viewBinding.root.adapter = adapter
        viewBinding.root.layoutManager = LinearLayoutManager(viewBinding.root.context, orientationHorizontally, false)
        return viewBinding.root
    }

    fun createDropdown(ticketItem: TicketStepItem, valueListener: OnAnswerListener, hasEmptyHint: Boolean): AppCompatSpinner {
        val dropdownAdapter = HintArrayAdapter<TicketStepValueItem>(
            context,
            R.layout.item_dropdown_text,
            R.id.text,
            hasEmptyHint,
            context.getString(R.string.create_ticket_step_hint_description)
        )
        // Same list building as the MSISDN dropdown, but with the non-indented item layout and a
        // bare spinner as root instead of a FrameLayout.
        val items = if (hasEmptyHint) listOf(TicketStepValueItem.asEmpty()) + ticketItem.answerValues else ticketItem.answerValues
        dropdownAdapter.addAll(items)

        val viewBinding = Tele2SpinnerBinding.inflate(layoutInflater, parent, false)

        // Ignore the first selection callback
        var skipFirstTime = true
        viewBinding.root.adapter = dropdownAdapter
        viewBinding.root.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (skipFirstTime) {
                    skipFirstTime = false
                } else {
                    dropdownAdapter.getItem(position)?.let {
                        valueListener.onValueChanged(ticketItem, it.value, false)
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        return viewBinding.root
    }

    fun createCalendarInput(stepItem: TicketStepItem, selectAnswerListener: OnAnswerListener): EditText {
        val viewBinding = Tele2EditTextBinding.inflate(layoutInflater, parent, false)
        // When a date is picked, the formatted text is both shown in the field and sent as a
        // StepAnswerString.
        val datePickerBuilder = SpinnerDatePickerDialogBuilder().buildSpinnerDatePicker(context) { _: LocalDate, dateText: String ->
            viewBinding.input.setText(dateText)
            selectAnswerListener.onValueChanged(stepItem, StepAnswerString(dateText), false)
        }
        // Not focusable but clickable, so a tap opens the date picker instead of a keyboard.
        viewBinding.input.isFocusable = false
        viewBinding.input.isClickable = true
        viewBinding.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)
        viewBinding.input.setOnClickListener {
            // A new dialog is built from the same builder on every tap.
            val dialog = datePickerBuilder.build()
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            val width = DisplayMetrics()
            // The display is reached only when the dialog context is a ContextThemeWrapper
            // wrapping an Activity; otherwise it stays null.
            val display = ((dialog.context as? ContextThemeWrapper)?.baseContext as? Activity)
                ?.windowManager?.defaultDisplay
            display?.getMetrics(width)
            // Width is the screen width minus 32dp, e.g. 1080px at density 3 gives 1080 - 96 =
            // 984px; without a display the dialog fills the parent width.
            lp.width = if (display != null) width.widthPixels - ViewUtils.dpToPx(dialog.context, 32) else WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            dialog.show()
            // The copied and edited attributes are assigned after show(), so they replace whatever
            // the shown window currently uses.
            dialog.window?.attributes = lp
        }
        return viewBinding.input
    }

    fun createFreeTextInput(stepItem: TicketStepItem, selectAnswerListener: OnAnswerListener, @StringRes hintRes: Int): TextInputLayout {
        val viewBinding = Tele2EditTextBinding.inflate(layoutInflater, null, false)
        viewBinding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // Every edit sends the whole current text, and a null Editable is sent as an empty
                // string.
                selectAnswerListener.onValueChanged(stepItem, StepAnswerString(text?.toString() ?: ""), false)
            }

        })
        // The hint goes on the inner input, while the TextInputLayout root is returned, which
        // ValueSelector.create resolves through R.id.textInput.
        viewBinding.input.hint = context.getString(hintRes)
        return viewBinding.root
    }

    fun createAddressInput(
        stepItem: TicketStepItem,
        selectAnswerListener: OnAnswerListener,
        @StringRes hintRes: Int
    ): Tele2Input {
        // Receives the address chosen in the address screen and forwards it with the client flag
        // true, unlike the other inputs, which pass false.
        val voiceWiFiAddressListener = object : AttachmentListener {
            override fun onAttachmentSelected(stepItemId: String, address: StepAnswerAddress) {
                selectAnswerListener.onValueChanged(stepItem, address, true)
            }
        }
        val viewBinding = Tele2EditTextBinding.inflate(layoutInflater, parent, false)
        // Both focus flags are off so neither a tap nor touch mode gives the field focus; the
        // click listener handles taps instead.
        viewBinding.input.isFocusable = false
        viewBinding.input.isFocusableInTouchMode = false
        viewBinding.input.isClickable = true
        viewBinding.input.compoundDrawablePadding = ViewUtils.dpToPx(viewBinding.input.context, 20)
        viewBinding.input.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_home2,0,R.drawable.selector_pencil, 0
        )
        viewBinding.input.setOnClickListener {
            // Opens the address screen in a stacked router, seeded with the step id, the title and
            // the current answer when it is already a StepAnswerAddress (otherwise null).
            router.pushController(
                RouterFactory.createStackedRouter(
                    AddressStepController.create(stepItem.id,
                        stepItem.title,
                        stepItem.answer as? StepAnswerAddress,
                        voiceWiFiAddressListener
                    )
                ))
        }
        viewBinding.input.hint = viewBinding.input.context.getString(hintRes)
        return viewBinding.input
    }

    class NoOpValueSelector : ValueSelector {
        override fun setValue(value: String?) {}
    }

    class TextInputValueSelector(private val textInput: Tele2Input) : ValueSelector {
        override fun setValue(value: String?) {
            textInput.setText(value)
        }
    }
    class SpinnerValueSelector(private val dropDown: AppCompatSpinner) : ValueSelector {
        /**
         * The cast relies on the spinner's adapter already being set when this selector is
         * constructed, as the dropdown builders do before returning.
         */
        private val adapter = dropDown.adapter as ArrayAdapter<TicketStepValueItem>

        override fun setValue(value: String?) {
            // A null value leaves the current selection as it is.
            value ?: return // this step is not answered
            // Scans from position 0 and selects the first item whose value text equals the string;
            // with no match the selection does not change.
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i)?.value?.text == value) {
                    dropDown.setSelection(i)
                    break
                }
            }
        }
    }
    class RecyclerValueSelector(private val recyclerView: RecyclerView) : ValueSelector {
        private val adapter = recyclerView.adapter as SingleSelectAdapter<TicketStepValueItem>

        override fun setValue(value: String?) {
            // Delegates the match to the adapter, selecting by equality of each item's value text
            // with the given string.
            adapter.selectWhere { it.value?.text == value }
        }
    }

    interface ValueSelector {

        companion object {

            fun create(view: View): ValueSelector {
                // Checks run in order and the first matching type wins; calendar and address
                // inputs return the binding's input, which is a Tele2Input, so they get a
                // TextInputValueSelector.
                return when (view) {
                    is Tele2Input -> TextInputValueSelector(view)
                    is TextInputLayout -> TextInputValueSelector(view.findViewById(R.id.textInput))
                    is AppCompatSpinner -> SpinnerValueSelector(view)
                    is FrameLayout -> {
                        val spinner = view.findViewById<AppCompatSpinner>(R.id.spinner)
                        SpinnerValueSelector(spinner)
                    }
                    is RecyclerView -> RecyclerValueSelector(view)
                    else -> NoOpValueSelector()
                }
            }
        }

        fun setValue(value: String?)
    }

    /**
     * answerView and valueSelector are always filled by createStepViewItem; titleView and
     * attachmentSelector may be null.
     */
    data class StepViewItem(
        val step: TicketStepItem,
        val titleView: TextView?,
        val answerView: View?,
        val valueSelector: ValueSelector?,
        val attachmentSelector: AttachmentBinding?
    )

    interface OnAnswerListener {
        fun onValueChanged(step: TicketStepItem, answer: StepAnswer?, client: Boolean)
    }

}
