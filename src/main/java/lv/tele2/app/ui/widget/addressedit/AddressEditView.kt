/*
 * Custom LinearLayout that shows an address either as one summary field or, while editing, as
 * three autocomplete fields for street, house number and flat, and passes each user choice to an
 * injected AddressEditPresenter. Street typing is streamed to presenter.searchAddress, and the
 * presenter answers through the AddressEditView2 callbacks (showStreets, showHouseNumbers,
 * showFlatNumbers, setAddressData, setEditState), which refill the three AddressItemAdapter lists
 * and switch which containers are visible. Picking an item stores it in selectedStreet,
 * selectedHouse or selectedFlat, and these fields, not the visible text, drive the error messages.
 * The presenter is injected and attached in init and detached in onDetachedFromWindow, but only
 * outside the layout editor.
 */
package lv.tele2.app.ui.widget.addressedit

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import address.edit.AddressEditPresenter
import address.edit.AddressEditView2
import address.edit.EditState
import addresslist.AddressItemAdapter
import app.address.AddressSuggestion
import com.google.android.material.textfield.TextInputLayout
import com.npdconcept.android.tele2.postpaid.R
import app.common.updateEndIconVisibility
import app.binding.AddressFormBinding
import disposables.CompositeDisposable
import javax.inject.Inject
import keyboard.KeyboardCloseRequester
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.utils.ViewUtils
import app.mvp.BaseView
import com.jakewharton.rxbinding2.widget.RxTextView
import app.address.step.StepAnswerAddress
import timber.log.Timber

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the view can be
 * inflated from XML; the host then sets keyboardCloseRequester, viewListener and
 * saveSuccessListener itself.
 */
class AddressEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AddressEditView2 {

    @Inject
    lateinit var presenter: AddressEditPresenter
    /**
     * Asked to close the keyboard whenever the street field loses focus; when null, nothing is
     * closed.
     */
    var keyboardCloseRequester: KeyboardCloseRequester? = null
    /**
     * Receives progress and error callbacks from the presenter; while null they are dropped.
     */
    var viewListener: BaseView? = null
    /**
     * Set only by a dropdown pick, by setAddressData or by the clearing paths, never by typing
     * alone, and read-only from outside so selection stays in step with the presenter.
     */
    var selectedHouse: AddressSuggestion? = null
        private set
    var selectedFlat: AddressSuggestion? = null
        private set
    var selectedStreet: AddressSuggestion? = null
        private set

    /**
     * Invoked from onSaveSuccess once the presenter reports a completed save.
     */
    var saveSuccessListener: (() -> Unit)? = null
    /**
     * Remembered so the text watchers can redraw the start icon after each edit.
     */
    private var streetStartIconRes = R.drawable.ic_home2
    private var numberStartIconRes = R.drawable.ic_home2

    /**
     * Last state pushed by the presenter; showStreets reads it to decide whether to close the
     * street dropdown.
     */
    private var editState = EditState.DONE_EDITING_NOT_CHANGED
    private var streetHintRes = DEFAULT_STREET_HINT_RES
    private var houseHintRes = DEFAULT_HOUSE_HINT_RES
    private var flatHintRes = DEFAULT_FLAT_HINT_RES

    /**
     * Created in setupViews, which init calls before attaching the presenter, so every presenter
     * callback finds them ready.
     */
    private lateinit var adapterHouseNumbers: AddressItemAdapter<AddressSuggestion>
    private lateinit var adapterFlatNumbers: AddressItemAdapter<AddressSuggestion>
    private lateinit var adapterStreets: AddressItemAdapter<AddressSuggestion>
    private var titleRes = 42
    /**
     * Kotlin runs property initializers and init blocks in textual order, so the layout is
     * inflated into this view and bound before init uses binding.
     */
    private val binding: AddressFormBinding = AddressFormBinding.bind(
        inflate(context, R.layout.view_address_edit, this)
    )

    /**
     * Caps the popup at three rows and converts dp to pixels: 5 items at 43 dp give 129 dp, 2
     * items give 86 dp, 0 items give 0.
     */
    private fun calcDropDownHeight(dropdownItemsCount: Int, itemHeight: Int): Int {
        val dropDownHeight = if (dropdownItemsCount >= 3) 3 * itemHeight else itemHeight * dropdownItemsCount
        return ViewUtils.dpToPx(context, dropDownHeight)
    }

    /**
     * Must stay declared above init: setupViews adds a subscription to it, and a property declared
     * below init would still be null at that point.
     */
    private val disposables = CompositeDisposable()

    init {
        // Attributes are read first because setupViews applies the hint resources they set.
        readAttributes(attrs, defStyleAttr)
        setupViews()

        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
            // Attached only after setupViews, so callbacks that arrive during attachView already
            // find the adapters and listeners in place.
            presenter.attachView(this)
        }
    }

    /**
     * The indices 0–3 are positions in R.styleable.attrs. A missing attribute keeps the
     * matching default.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.attrs, defStyleAttr, 0
        )
        try {
            titleRes = a.getResourceId(0, 42)
            streetHintRes = a.getResourceId(3, DEFAULT_STREET_HINT_RES)
            houseHintRes = a.getResourceId(2, DEFAULT_HOUSE_HINT_RES)
            flatHintRes = a.getResourceId(1, DEFAULT_FLAT_HINT_RES)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            a.recycle()
        }
    }

    private fun setupViews() {
        with(binding) {
            // The summary field and the street field share one hint, so the label does not change
            // when editing starts.
            val streetHint = context.getString(streetHintRes)
            textInputAddress.hint = streetHint
            streetInput.hint = streetHint

            // Filtering is a case-insensitive substring test on the title, so the constraint
            // "main" matches "Old Main Street".
            adapterStreets = AddressItemAdapter(root.context,
                matchTextSelector = { constraint, filtered -> filtered.title.contains(constraint, ignoreCase = true) },
                labelSelector = { it.title })
            // onBeforeUpdated gets an item count and resizes the popup through calcDropDownHeight,
            // so its height follows the filtered results.
            adapterHouseNumbers = AddressItemAdapter(root.context, addExistValuesFirst = true,
                matchTextSelector = { constraint, filtered -> filtered.title.contains(constraint, ignoreCase = true) },
                labelSelector = { it.title },
                onBeforeUpdated = {
                    houseNumberInput.setDropDownHeight(calcDropDownHeight(it, 43))
                }
            )
            adapterFlatNumbers = AddressItemAdapter(root.context, addExistValuesFirst = true,
                matchTextSelector = { constraint, filtered -> filtered.title.contains(constraint, ignoreCase = true) },
                labelSelector = { it.title },
                onBeforeUpdated = {
                    flatNumberInput.setDropDownHeight(calcDropDownHeight(it, 43))
                }
            )

            streetInput.setAdapter(adapterStreets)
            houseNumberInput.setAdapter(adapterHouseNumbers)
            flatNumberInput.setAdapter(adapterFlatNumbers)

            // Tapping the summary moves focus into the street field and asks the presenter to
            // enter the editing state.
            textInputAddress.setOnClickListener {
                streetInput.requestFocus()
                setEditingVisibility(true)
            }

            // Focus on the street field drives the editing state; this listener is replaced if
            // setOnFocusChangeListener is called on this view later.
            streetInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                setEditingVisibility(hasFocus)
                streetLayout.updateEndIconVisibility(hasFocus)

                if (!hasFocus) {
                    keyboardCloseRequester?.requestClose()
                }
            }

            // Reaches the TextInputLayout as the field's grandparent, so it depends on that
            // nesting in the layout; any other parent type throws ClassCastException.
            val numberFocusListener = OnFocusChangeListener { view, hasFocus ->
                val textEdit = view as AutoCompleteTextView
                val layout = (textEdit.parent.parent as TextInputLayout)
                layout.isEndIconVisible = hasFocus && textEdit.text.isNotEmpty()
            }

            houseNumberInput.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
                numberFocusListener.onFocusChange(view, hasFocus)
                houseNumberLayout.updateEndIconVisibility(hasFocus)
            }

            flatNumberInput.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
                numberFocusListener.onFocusChange(view, hasFocus)
                flatNumberLayout.updateEndIconVisibility(hasFocus)
            }

            // The empty starting text is not searched: it would reach the presenter before init injects it.
            RxTextView.textChanges(streetInput).skipInitialValue()
                .subscribe { presenter.searchAddress(it.toString()) }
                .also { disposables.add(it) }

            // A threshold of 1 opens the number dropdowns after a single typed character.
            houseNumberInput.threshold = 1
            flatNumberInput.threshold = 1

            houseNumberInput.setHint(houseHintRes)
            flatNumberInput.setHint(flatHintRes)

            // The position indexes the adapter's current filtered list; the pick is stored before
            // the presenter is told, so presenter callbacks already see it.
            streetInput.setOnItemClickListener { _, _, position, _ ->
                selectedStreet = adapterStreets.getItem(position)
                presenter.onStreetSelected(selectedStreet!!)
            }

            houseNumberInput.setOnItemClickListener { _, _, position, _ ->
                val house = adapterHouseNumbers.getItem(position)
                selectHouse(house)
            }

            flatNumberInput.setOnItemClickListener { _, _, position, _ ->
                val flat = adapterFlatNumbers.getItem(position)
                selectFlat(flat)
            }

            // Each street edit hides error messages, shows the clear icon only when text exists,
            // redraws the icons and reports the text; the search itself runs through the
            // RxTextView stream above.
            streetInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(sequence: Editable?) {
                    setFieldErrorEnabled(false)
                    streetLayout.isEndIconVisible = sequence?.isNotEmpty() == true
                    streetInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        streetStartIconRes, 0, R.drawable.ic_edit, 0
                    )

                    presenter.onStreetTextChanged(sequence.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

            houseNumberInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(sequence: Editable?) {
                    setFieldErrorEnabled(false)
                    houseNumberLayout.isEndIconVisible = sequence?.isNotEmpty() == true

                    // Selection is dropped only when the field is emptied while it has focus, so
                    // programmatic clears or setText calls made while unfocused keep
                    // selectedHouse.
                    if (sequence.isNullOrEmpty() && houseNumberInput.hasFocus()) {
                        selectedHouse = null
                        presenter.onHouseSelected(null)
                    }

                    houseNumberInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        numberStartIconRes, 0, R.drawable.ic_edit, 0
                    )
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

            flatNumberInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(sequence: Editable?) {
                    setFieldErrorEnabled(false)
                    flatNumberLayout.isEndIconVisible = sequence?.isNotEmpty() == true

                    // Any edit in the focused flat field drops the selection, even partial typing;
                    // a dropdown pick still ends selected because AutoCompleteTextView replaces
                    // the text before calling the item click listener, which then runs selectFlat.
                    if (flatNumberInput.hasFocus()) {
                        presenter.onFlatSelected(null)
                        selectedFlat = null
                    }

                    flatNumberInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        numberStartIconRes, 0, R.drawable.ic_edit, 0
                    )
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

            // Clearing the text also fires the watcher and the search stream with an empty string.
            streetLayout.setEndIconOnClickListener { streetInput.text.clear() }

            // Returning false leaves the action unconsumed, so the keyboard's default Done
            // handling still runs after focus is cleared.
            streetInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    streetInput.clearFocus()
                }
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Shared by the flat dropdown pick; the presenter receives the same value stored in
     * selectedFlat.
     */
    private fun selectFlat(flat: AddressSuggestion?) {
        selectedFlat = flat
        presenter.onFlatSelected(selectedFlat)
        binding.flatNumberInput.dismissDropDown()
    }

    /**
     * A new house invalidates any flat, so the flat selection and text are cleared; clearing the
     * text fires the flat watcher, which only acts if that field has focus.
     */
    private fun selectHouse(house: AddressSuggestion?) {
        selectedHouse = house
        selectedFlat = null
        presenter.onHouseSelected(selectedHouse)
        binding.flatNumberInput.text.clear()
        binding.houseNumberInput.dismissDropDown()
    }

    fun submitContactInfo(contactInfo: ContactInfo) {
        presenter.loadContactAddress(contactInfo)
    }

    fun submitAddressData(address: AddressData) {
        presenter.applyAddress(address)
    }

    fun submitSuggestion(suggestion: StepAnswerAddress?) {
        presenter.applyServiceAddress(suggestion)
    }

    /**
     * Reads the error text currently shown, so it reports true only after
     * setFieldErrorEnabled(true) has set messages.
     */
    fun hasErrors(): Boolean {
        val errorStreet = binding.streetLayout.hasErrorText()
        val errorHouse = binding.houseNumberLayout.hasErrorText()
        val errorFlat = binding.flatNumberLayout.hasErrorText()

        return errorStreet || errorHouse || errorFlat
    }

    /**
     * Street is checked by its text, while house and flat are checked by selection; a flat counts
     * only when its field is visible. With "Main Street" typed, a house picked and the flat field
     * hidden, the form is valid.
     */
    fun isFormValid(): Boolean {
        val isStreetEmpty = binding.streetInput.text.isEmpty()
        val isNumberEmpty = selectedHouse == null
        val isFlatEmptyInvalid = selectedFlat == null && binding.flatNumberLayout.isVisible

        val isFormEmpty = isStreetEmpty || isNumberEmpty || isFlatEmptyInvalid

        return !isFormEmpty
    }

    fun onScreenOpened() {
        presenter.retry()
    }

    /**
     * Closing the screen hands the current edit to the presenter through submitChange.
     */
    fun onScreenClosed() {
        presenter.submitChange()
    }

    override fun showError(throwable: Throwable, message: String) {
        viewListener?.showError(throwable, message)
    }

    /**
     * Overrides the view's own listener slot: the given listener is wrapped onto the street field
     * and told the group has focus if any of the three fields does, replacing the street listener
     * set in setupViews.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.streetInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            val isChildFocused = hasFocus
                || binding.houseNumberInput.hasFocus()
                || binding.flatNumberInput.hasFocus()

            listener?.onFocusChange(v, isChildFocused)
            binding.streetLayout.isEndIconVisible = hasFocus && binding.streetInput.text.isNotEmpty()

            if (!hasFocus) {
                setFieldErrorEnabled(false)
            }
        }
    }

    override fun showProgress() {
        viewListener?.onShow()
    }

    /**
     * Drops the house and flat lists and texts along with all three selections, as when the street
     * changes.
     */
    override fun clearSuggestions() {
        adapterHouseNumbers.clear()
        adapterHouseNumbers.notifyDataSetChanged()
        adapterFlatNumbers.clear()
        adapterFlatNumbers.notifyDataSetChanged()
        binding.houseNumberInput.text.clear()
        binding.flatNumberInput.text.clear()

        selectedStreet = null
        selectedHouse = null
        selectedFlat = null
    }

    /**
     * New results are re-filtered against the text already typed, so the popup shows only matching
     * streets; while editing, the popup is then closed.
     */
    override fun showStreets(list: List<AddressSuggestion>) {
        binding.streetInput.setDropDownHeight(calcDropDownHeight(list.size, 45))
        adapterStreets.items = list
        adapterStreets.filter.filter(binding.streetInput.text)

        if (editState == EditState.EDITING) {
            binding.streetInput.dismissDropDown()
        }
    }

    override fun hideProgress() {
        viewListener?.onHide()
    }

    override fun clearFieldErrors() {
        setFieldErrorEnabled(false)
    }

    /**
     * The flat field appears only when the house has flats; an empty list hides it, and
     * isFormValid and setFieldErrorEnabled then stop requiring a flat.
     */
    override fun showFlatNumbers(list: List<AddressSuggestion>) {
        binding.flatNumberInput.setDropDownHeight(calcDropDownHeight(list.size, 43))
        adapterFlatNumbers.items = list
        adapterFlatNumbers.filter.filter(binding.flatNumberInput.text)
        adapterFlatNumbers.notifyDataSetChanged()
        binding.flatNumberLayout.isVisible = list.isNotEmpty()
    }

    /**
     * Returns the street field's listener, which is what setOnFocusChangeListener installs.
     */
    override fun getOnFocusChangeListener(): OnFocusChangeListener = binding.streetInput.onFocusChangeListener

    /**
     * The flat field stays hidden until showFlatNumbers brings a non-empty list for the chosen
     * house.
     */
    override fun showHouseNumbers(list: List<AddressSuggestion>) {
        binding.houseNumberInput.setDropDownHeight(calcDropDownHeight(list.size, 43))
        binding.flatNumberLayout.isVisible = false
        adapterHouseNumbers.items = list
        adapterHouseNumbers.filter.filter(binding.houseNumberInput.text)
        adapterHouseNumbers.notifyDataSetChanged()
    }

    /**
     * Only the street field counts here, even when a number field holds focus.
     */
    override fun hasFocus(): Boolean {
        return binding.streetInput.hasFocus()
    }

    /**
     * Empties the summary and street text and both number lists; selectedFlat and the number
     * fields' text are left as they are.
     */
    override fun clearFields() {
        binding.textInputAddress.text?.clear()
        binding.streetInput.text?.clear()

        adapterHouseNumbers.clear()
        adapterFlatNumbers.clear()

        selectedStreet = null
        selectedHouse = null
    }

    override fun hideFlatNumbers() {
        binding.flatNumberLayout.isVisible = false
    }

    override fun onSaveSuccess() {
        saveSuccessListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.detachView()
        }
    }

    /**
     * The street clear icon follows focus on this view itself, separate from the street field's
     * own listener.
     */
    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        binding.streetLayout.isEndIconVisible = gainFocus
    }

    /**
     * Selections are stored before the texts are set, so the watchers fired by setText see them;
     * passing false to setText on the number fields stops their dropdowns from filtering and
     * opening.
     */
    override fun setAddressData(address: AddressData) {
        selectedStreet = address.streetItem
        selectedHouse = address.house
        selectedFlat = address.flat

        binding.textInputAddress.setText(address.fullAddress)
        binding.streetInput.setText(address.street)

        adapterHouseNumbers.items = address.houses
        adapterFlatNumbers.items = address.flats
        adapterHouseNumbers.notifyDataSetChanged()
        adapterFlatNumbers.notifyDataSetChanged()

        binding.houseNumberInput.setText(address.house?.title.orEmpty(), false)
        binding.flatNumberInput.setText(address.flat?.title, false)

        binding.houseNumberLayout.isVisible = address.house != null
        binding.flatNumberLayout.isVisible = address.flat != null
    }

    /**
     * Each state toggles the summary field against the editing containers: EDITING and CHANGED
     * show the number fields, EDITING_INVALID_STREET shows only the street, and
     * DONE_EDITING_NOT_CHANGED shows the summary.
     */
    override fun setEditState(state: EditState) {
        Timber.d("setEditState(%s)", state.toString())
        editState = state

        when (state) {
            EditState.EDITING -> {
                binding.run {
                    textInputAddress.isGone = true
                    containerAddress.isVisible = true
                    containerNumbers.isVisible = true

                    if (!houseNumberLayout.isVisible) {
                        houseNumberLayout.visibility = View.VISIBLE
                    }
                }
            }
            EditState.EDITING_INVALID_STREET -> {
                binding.run {
                    textInputAddress.isGone = true
                    streetLayout.isVisible = true
                    containerAddress.isVisible = true
                    containerNumbers.isGone = true
                }
            }
            EditState.DONE_EDITING_NOT_CHANGED -> {
                binding.run {
                    textInputAddress.isVisible = true
                    containerAddress.isGone = true
                    streetLayout.isEndIconVisible = false
                }
            }
            EditState.CHANGED ->
                binding.run {
                    textInputAddress.isGone = true
                    streetLayout.isVisible = true
                    containerAddress.isVisible = true
                    containerNumbers.isVisible = true
                    streetLayout.isEndIconVisible = false
                }
        }
    }

    /**
     * Only forwards to the presenter, which is expected to answer with setEditState.
     */
    fun setEditingVisibility(isEditing: Boolean) {
        presenter.updateEditState(isEditing)
    }

    /**
     * Error slots are enabled from the selections whatever the argument. With a street and house
     * picked, the flat field visible and no flat picked, true sets a message only on the flat
     * layout, while false removes all three.
     */
    override fun setFieldErrorEnabled(isEnabled: Boolean) {
        binding.streetLayout.isErrorEnabled = selectedStreet == null
        binding.houseNumberLayout.isErrorEnabled = selectedHouse == null
        binding.flatNumberLayout.isErrorEnabled =
            selectedFlat == null && binding.flatNumberLayout.isVisible

        when (isEnabled) {
            false -> {
                binding.streetLayout.error = null
                binding.houseNumberLayout.error = null
                binding.flatNumberLayout.error = null
            }
            true -> {
                binding.streetLayout.markValidated()

                val errorMessage = context.getString(R.string.error_address_requirement)

                if (selectedStreet == null) {
                    binding.streetLayout.error = errorMessage
                }
                if (selectedHouse == null) {
                    binding.houseNumberLayout.error = errorMessage
                }
                if (selectedFlat == null && binding.flatNumberLayout.isVisible) {
                    binding.flatNumberLayout.error = errorMessage
                }
            }
        }
    }

    /**
     * The resource is remembered as well as applied, because the number text watchers redraw the
     * start icon from numberStartIconRes on every edit.
     */
    fun setNumberItemsStartIconResource(@DrawableRes resId: Int) {
        numberStartIconRes = resId
        binding.houseNumberInput.setCompoundDrawablesWithIntrinsicBounds(
            resId, 0, R.drawable.ic_edit, 0
        )
        binding.flatNumberInput.setCompoundDrawablesWithIntrinsicBounds(
            resId, 0, R.drawable.ic_edit, 0
        )
    }

    /**
     * Remembered in streetStartIconRes so the street text watcher keeps the same icon after each
     * edit.
     */
    fun setStreetStartIconResource(@DrawableRes resId: Int) {
        streetStartIconRes = resId
        binding.streetInput.setCompoundDrawablesWithIntrinsicBounds(
            resId, 0, R.drawable.ic_edit, 0
        )
    }

    fun setNumbersStartIconResource(@DrawableRes resId: Int) {
        numberStartIconRes = resId
        binding.houseNumberInput.setCompoundDrawablesWithIntrinsicBounds(
            resId, 0, R.drawable.ic_edit, 0
        )
        binding.flatNumberInput.setCompoundDrawablesWithIntrinsicBounds(
            resId, 0, R.drawable.ic_edit, 0
        )
    }

    /**
     * Hint defaults used when the attributes leave a hint unset.
     */
    companion object {
        const val MAX_VISIBLE_ITEMS = 8

        @StringRes
        private val DEFAULT_STREET_HINT_RES =
            R.string.invoice_delivery_settings_paper_invoice_hint_street
        @StringRes
        private val DEFAULT_HOUSE_HINT_RES =
            R.string.invoice_delivery_settings_paper_invoice_hint_house
        @StringRes
        private val DEFAULT_FLAT_HINT_RES =
            R.string.invoice_delivery_settings_paper_invoice_hint_flat
    }
}
