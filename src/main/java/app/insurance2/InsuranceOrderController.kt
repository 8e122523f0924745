/*
 * Shows an order form for one insurance plan, which arrives as a parcelable argument and is handed
 * to the injected presenter when the view attaches. The presenter calls back through showPlanData,
 * while bindListeners fills in the title, agreement text and prices. The order button is enabled
 * only while the personal code is six digits, a dash and five digits, the agreement switch is on
 * and a birthday is set. Submitting passes plan id, code and date to the presenter, and on success
 * finishOrderFlow closes this screen.
 */
package app.insurance2

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import app.evlaren.AvailablePlansFragment
import app.evlaren.PlanDetails
import app.base.BaseController
import app.binding.OrderPlanBinding
import app.common.buildSpinnerDatePicker
import com.npdconcept.android.tele2.postpaid.R
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.availableplans.PlanDetailsResponse
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.EuroAmountFormatter
import lv.tele2.app.utils.KeyboardUtils
import org.joda.time.LocalDate

class InsuranceOrderController(bundle: Bundle) : BaseController(bundle), InsuranceOrderView {

    @Inject
    lateinit var presenter: InsuranceOrderPresenter

    @Inject
    lateinit var dateFormatter: EventBus

    /**
     * Stores the response under the same key that planDetails reads back, so both constructors
     * yield the same screen.
     */
    constructor(planDetailsResponse: PlanDetailsResponse) : this(
        Bundle().apply {
            putParcelable(
                "planDetailsResponseParcelable",
                planDetailsResponse
            )
        }
    )

    private var _binding: OrderPlanBinding? = null
    private val binding: OrderPlanBinding
        get() = _binding!!

    /**
     * Resolved from args on first use; throws if the bundle holds no response under this key.
     */
    private val planDetails: PlanDetailsResponse by lazy {
        args.getParcelable<PlanDetailsResponse>(
            "planDetailsResponseParcelable"
        )!!
    }

    
    

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = OrderPlanBinding.inflate(inflater, container, false)

        // Must run before onViewAttached, because presenter is lateinit and used there.
        Tele2App.getAppComponent(activity).inject(this)

        return binding.root
    }

    override fun onViewBound(view: View) {
        binding
        bindListeners()
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        hideLoading()
        // attachView has to come before showPlan, which calls back into the view that the
        // presenter keeps in its lateinit field.
        presenter.attachView(this)
        presenter.showPlan(planDetails)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    /**
     * Appends the dash as soon as exactly six characters are present, moving the cursor to the
     * end. Only 12-character input is judged: a match clears the error and returns true, and a
     * mismatch sets the format error. Shorter or longer input returns false and leaves any error
     * as it is. For example, "123456" becomes "123456-", and "123456-12345" returns true.
     */
    private fun validateSsn(): Boolean {
        var ssn = binding.inputPersonalCode.text?.toString() ?: ""
        if (ssn.length == 6) {
            ssn += "-"
            binding.inputPersonalCode.setText(ssn)
            binding.inputPersonalCode.setSelection(ssn.length)
        }
        val matches = Regex("^\\d{6}-\\d{5}$").matches(ssn)

        if (!matches && ssn.length==12) binding.inputPersonalCodeContainer.error =
            getString(R.string.error_invalid_ssn_format)

        if (matches && ssn.length==12) {
            binding.inputPersonalCodeContainer.error = null
            return true
        }

        return false
    }

    /**
     * Called from the switch listener, the code watcher and the date picker callback, so each
     * change rechecks all three conditions.
     */
    private fun updateSubmitState() {
        val termsChecked = binding.switchAdditionalAgreement.isChecked
        val validSsn = validateSsn()
        val birthFilled = !binding.inputBirthday.getValue().isNullOrEmpty()

        binding.buttonOrder.isEnabled = termsChecked
            && validSsn
            && birthFilled

    }

    private fun bindListeners() {
        binding.switchAdditionalAgreement.setOnCheckedChangeListener(::onTermsChecked)
        binding.buttonBack.setOnClickListener(::onCloseClicked)
        binding.buttonOrder.setOnClickListener(::onSubmitClicked)
        binding.textTitle.text = planDetails.name

        binding.textAdditionalAgreement.text = planDetails.bindingAgreementText

        binding.inputBirthdayClick.setOnClickListener(::onPickDateClicked)

        // The filter drops any inserted chunk with a character other than a digit or dash; the
        // watcher below handles dash removal and revalidation.
        binding.inputPersonalCode.addFilter(ssnInputFilter)
        binding.inputPersonalCode.addTextChangedListener(object : TextWatcher {
            private var isDeleting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                isDeleting = count > 0 && after == 0
                if (s == null) return
                val text = s.toString()
                // A pure deletion (characters removed, none inserted) from text ending in the dash
                // also removes the digit before it, so "123456-" becomes "12345". The listener is
                // detached around setText so this rewrite does not re-enter the watcher.
                if (isDeleting && text.endsWith("-")) {
                    val trimmed = text.dropLast(2)
                    // Avoid recursion
                    binding.inputPersonalCode.removeTextChangedListener(this)
                    binding.inputPersonalCode.setText(trimmed)
                    binding.inputPersonalCode.setSelection(trimmed.length)
                    binding.inputPersonalCode.addTextChangedListener(this)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateSsn()
                updateSubmitState()
            }
            

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.inputPersonalCode.setOnEditorActionListener(::onEditorAction)
        // With a discount, textPrice shows the discounted amount and textDiscountedPrice shows the
        // regular monthly price. Without one, the regular price goes to textPrice and the second
        // field is made INVISIBLE, which keeps its layout space.
        planDetails.discountPrice?.let { dp ->
            binding.textPrice.text = EuroAmountFormatter.formatEuro(dp)
            binding.textDiscountedPrice.text = EuroAmountFormatter.formatEuro(planDetails.monthlyPrice)
            binding.textDiscountedPrice.visibility = View.VISIBLE
        } ?: run {
            binding.textPrice.text = EuroAmountFormatter.formatEuro(planDetails.monthlyPrice)
            binding.textDiscountedPrice.visibility = View.INVISIBLE
        }

    }

    private fun onTermsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateSubmitState()
    }

    private fun onCloseClicked(view: View) {
        router.popCurrentController()
    }

    /**
     * Sends the field texts unchanged; the date is in the yyyy-MM-dd form that the picker writes.
     */
    private fun onSubmitClicked(view: View) {
        val ssn = binding.inputPersonalCode.text?.toString() ?: ""
        val date = binding.inputBirthday.text?.toString() ?: ""

        val priceId = planDetails.id
        presenter.orderInsurance(priceId,ssn,date)
    }

    private fun onPickDateClicked(view: View) {
        showDatePicker()
    }

    /**
     * Consumes only the Done action by hiding the keyboard and dropping focus; any other action
     * returns false so default handling runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftKeyboard(activity)
            binding.inputPersonalCode.clearFocus()
            return true
        }
        return false
    }

    private fun filterSsnInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Allow only digits and '-'
        val allowedPattern = "[0-9-]*"
        // Returning null keeps the inserted text and "" drops it, so the whole chunk is judged at
        // once: typing "5" passes, while pasting "12a4" inserts nothing.
        return if (source.matches(allowedPattern.toRegex())) null else ""
    }

    private val ssnInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterSsnInput(source, start, end, dest, dstart, dend)
    }

    private fun showDatePicker() {
        val dialogBuild = SpinnerDatePickerDialogBuilder()
        val dialogBuilder = dialogBuild.buildSpinnerDatePicker(
            binding.root.context,
            maxDate = LocalDate.now()
        ) { localDate, date ->
            val calendar = Calendar.getInstance()
            // Joda months are 1-based and Calendar months are 0-based, hence the minus one: 5
            // March 2000 gives index 2 and is formatted as "2000-03-05".
            calendar[localDate.year, localDate.monthOfYear - 1] = localDate.dayOfMonth
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formattedDate = format.format(calendar.time)
            binding.inputBirthday.setText(formattedDate)
            updateSubmitState()
        }
        dialogBuilder.build().show()
    }


    /**
     * Each of minutes, data and SMS shows its text and icon together, and both are removed from
     * layout when that text is empty.
     */
    override fun showPlanData(dataItem: PlanDetails) {
        binding.textMinutes.text = dataItem.minutesText
        binding.textMinutes.visibility =
            if (dataItem.minutesText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.imageMinutes.visibility =
            if (dataItem.minutesText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textData.text = dataItem.dataText
        binding.textData.visibility = if (dataItem.dataText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.imageData.visibility = if (dataItem.dataText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textSms.text = dataItem.smsText
        binding.textSms.visibility = if (dataItem.smsText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.imageSms.visibility = if (dataItem.smsText.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Flags the first AvailablePlansFragment in the back stack for refresh, then pops only this
     * screen, which happens even if none is found.
     */
    override fun finishOrderFlow() {
        val backstack = router.backstack
        val availablePlansFragment = backstack
            .map { it.controller }
            .filterIsInstance<AvailablePlansFragment>()
            .firstOrNull()
        availablePlansFragment?.setNeedsRefresh(true)
        router.popCurrentController()
    }

    companion object
}
