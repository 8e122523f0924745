/*
 * Draws a Compose claim-registration form for one device insurance and hosts it in a dialog
 * controller. The controller reads the insurance and claim type from its args bundle, gets
 * ClaimFormViewModel through the injected factory, seeds it with prepareClaim and then loadDraft,
 * and renders the view model's state through InsuranceClaimRoot. Every user action goes back as a
 * callback to the view model, the router or the system file picker. Effects from the view model
 * close the screen or show dialogs, and the loading flag toggles the progress overlay. On save,
 * the current state goes into the view state bundle, so a recreated view can restore it as a
 * draft.
 */
package app.insurance3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.ui.composecommon.AppTheme
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.step.FileAttachment
import com.npdconcept.android.tele2.postpaid.R
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import app.common.hideSoftKeyboard
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.AppButtonBordered
import app.ui.composecommon.AppDatePickerDialog
import app.ui.composecommon.AppTextField
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.DateRange
import app.ui.composecommon.FileAttachmentSelector
import app.ui.composecommon.HorizontalSpacer
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.ErrorContentDefault
import app.ui.composecommon.VerticalSpacer
import app.ui.composecommon.appVerticalScroll
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimType
import lv.tele2.app.entities.deviceinsurance.InsuranceDeviceInfo
import org.joda.time.LocalDate

/**
 * Holds no state of its own beyond the scroll position: every value comes from viewState and every
 * action leaves through a callback. The toolbar sits outside the scrolling column, so it stays
 * pinned while the form scrolls.
 */
@Composable
fun InsuranceClaimRoot(
    viewState: ViewState,
    dateRange: DateRange,
    onFieldChanged: (ContactField, String) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onAttachClick: () -> Unit,
    onRemoveClick: (FileAttachment) -> Unit,
    onBackClick: () -> Unit,
    onOrderClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition when viewState changes on each
    // keystroke.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.backgroundPrimaryColor))
    ) {
        // The toolbar's navigation arrow and the form's back button share onBackClick, so both
        // close the screen in the same way.
        AppToolbar(
            title = stringResource(headerRes(viewState.claimType)),
            onNavigationClick = onBackClick
        )

        Column(
            modifier = Modifier
                .appVerticalScroll(scrollState)
                .focusable(enabled = false)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
        ) {
            // Header + iekārtas kartīte
            InsuranceClaimTitle(
                text = stringResource(formTitleRes(viewState.claimType)),
                icon = painterResource(iconRes(viewState.claimType))
            )

            VerticalSpacer(20.dp)

            // With no deviceInfo the card is skipped, and the two 20dp spacers sit back to back,
            // leaving a 40dp gap between the title and the form.
            viewState.deviceInfo?.let { info ->
                DeviceInfoCard(info)
            }

            VerticalSpacer(20.dp)

            // Forma
            InsuranceClaimForm(
                viewState = viewState,
                dateRange = dateRange,
                onDateSelected = onDateSelected,
                onFieldChanged = onFieldChanged,
                onAttachClick = onAttachClick,
                onRemoveClick = onRemoveClick,
                onOrderClick = onOrderClick,
                onBackClick = onBackClick
            )
        }
    }
}

/**
 * The icon is decorative (contentDescription is null), so screen readers read only the two text
 * lines. The row centres the icon against the two-line text block.
 */
@Composable
private fun InsuranceClaimTitle(
    text: String,
    icon: Painter
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = icon,
            contentDescription = null
        )
        HorizontalSpacer(8.dp)
        Column {
            Text(
                text = text,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                style = LocalAppTypography.current.headline
            )
            VerticalSpacer(2.dp)
            // The subtitle is the same registration string for both claim types; only the headline
            // above it depends on claimType.
            Text(
                text = stringResource(R.string.device_insurance_claim_registration),
                fontSize = 15.sp,
                style = LocalAppTypography.current.subtitle
            )
        }
    }
}

/**
 * Shows the device title and four key/value rows. Only the insured sum and self-risk rows pass
 * true, so only those two values are drawn bold.
 */
@Composable
private fun DeviceInfoCard(info: InsuranceDeviceInfo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.backgroundSecondaryColor))
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.device_insurance_device_info_title),
            fontSize = 15.sp,
            style = LocalAppTypography.current.title
        )
        VerticalSpacer(8.dp)
        Text(
            text = info.deviceTitle,
            fontSize = 12.sp,
            style = LocalAppTypography.current.caption
        )
        VerticalSpacer(4.dp)
        KeyAndValueText(
            stringResource(R.string.imei),
            info.imei,
            false
        )
        VerticalSpacer(4.dp)
        KeyAndValueText(
            stringResource(R.string.device_insurance_purchase_data),
            info.purchaseDate,
            false
        )
        VerticalSpacer(4.dp)
        KeyAndValueText(
            stringResource(R.string.device_insurance_sum),
            info.insuredSum,
            true
        )
        VerticalSpacer(4.dp)
        KeyAndValueText(
            stringResource(R.string.device_insurance_self_risk_amount),
            info.selfRiskAmount,
            true
        )
    }
}

/**
 * The third parameter only switches the value text to bold; it does not control the colon. The
 * colon is added from the key itself.
 */
@Composable
private fun KeyAndValueText(key: String, value: String, hasColonAtTheEnd: Boolean = false) {
    Row {
        Text(
            text = key,
            fontSize = 12.sp,
            style = LocalAppTypography.current.caption
        )
        // Adds a colon only when the key lacks one, so "IMEI" becomes "IMEI:" while a key that
        // already ends in ":" is left unchanged and never shows "::".
        if (!key.endsWith(":")) {
            Text(
                text = ":",
                fontSize = 12.sp,
                style = LocalAppTypography.current.caption
            )
        }
        HorizontalSpacer(4.dp)
        // A null fontWeight keeps whatever weight the caption style already has.
        Text(
            text = value,
            fontSize = 12.sp,
            fontWeight = if (hasColonAtTheEnd) FontWeight.Bold else null,
            style = LocalAppTypography.current.caption
        )
    }
}

/**
 * Each editable field reports its new text through onFieldChanged, tagged with its ContactField.
 * Each field's error flag and message come from the matching entry of viewState.errorState, so
 * validation lives entirely outside this function.
 */
@Composable
private fun InsuranceClaimForm(
    viewState: ViewState,
    dateRange: DateRange,
    onDateSelected: (LocalDate) -> Unit,
    onFieldChanged: (ContactField, String) -> Unit,
    onAttachClick: () -> Unit,
    onRemoveClick: (FileAttachment) -> Unit,
    onOrderClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val errorState = viewState.errorState
    // Remembered once, so the LaunchedEffect keyed on it starts a single collector that keeps
    // running across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    // Shared by the date picker dialog and the press collector below. The dialog is shown only
    // when the collector calls show on this state.
    val dialogState = rememberMaterialDialogState()
    val context = LocalContext.current

    // The picker stays in composition all the time and becomes visible only through dialogState. A
    // picked date goes out through onDateSelected, and the field's text returns later as
    // viewState.incidentDateText.
    AppDatePickerDialog(
        dateRange = dateRange,
        selectedDate = viewState.incidentLocalDate,
        onDateSelected = { date -> onDateSelected(date) },
        dialogState = dialogState
    )
    // Tapping the read-only date field opens the date picker
    LaunchedEffect(interactionSource) {
        // Only Release opens the picker. A press that turns into a scroll ends as a Cancel
        // interaction, so scrolling past the field does not open it. Clearing focus stops the
        // read-only field from staying focused after the tap.
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) {
                dialogState.show()
                focusManager.clearFocus()
            }
        }
    }

    Column {
        Text(
            text = stringResource(R.string.claim_registration_form_title),
            fontSize = 15.sp,
            style = LocalAppTypography.current.title
        )

        VerticalSpacer(8.dp)

        Text(
            text = stringResource(R.string.claim_registration_form_date),
            fontSize = 14.sp,
            style = LocalAppTypography.current.body
        )

        VerticalSpacer(16.dp)

        // Notikšanas datums
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.incidentDateText,
            hint = stringResource(R.string.claim_registration_form_date_hint),
            trailingIcon = R.drawable.ic_calendar,
            readOnly = true,
            isError = errorState.incidentDate.isError,
            errorMessage = stringResource(errorState.incidentDate.errorTextRes),
            interactionSource = interactionSource
        )

        // Pievienot failu tikai zādzībai
        if (viewState.claimType == InsuranceClaimType.STOLEN) {
            VerticalSpacer(16.dp)

            Text(
                text = stringResource(R.string.claim_registration_form_file_attachment),
                fontSize = 14.sp,
                style = LocalAppTypography.current.body
            )

            VerticalSpacer(12.dp)

            // Adding a file only calls onAttachClick. The chosen file reaches
            // viewState.fileAttachment later through the controller's activity result. getFilename
            // shows the attachment's title.
            FileAttachmentSelector(
                buttonText = stringResource(R.string.claim_registration_form_file_attachment_btn),
                infoText = stringResource(R.string.claim_registration_form_file_attachment_info),
                getFilename = { it.title },
                attachment = viewState.fileAttachment,
                onAddAttachment = onAttachClick,
                onRemoveAttachment = onRemoveClick
            )

            // The attachment error is drawn as its own message below the selector, and only when
            // errorState flags it.
            if (errorState.attachment.isError) {
                VerticalSpacer(8.dp)
                ErrorContentDefault(text = stringResource(errorState.attachment.errorTextRes))
            }
        }

        VerticalSpacer(20.dp)

        // Vieta
        Text(
            text = stringResource(R.string.claim_registration_form_place),
            fontSize = 14.sp,
            style = LocalAppTypography.current.body
        )

        VerticalSpacer(16.dp)

        // The Done action hides the soft keyboard instead of moving focus to the next field. The
        // description, name, surname, phone and email fields do the same.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.location,
            onValueChange = { onFieldChanged(ContactField.LOCATION, it) },
            hint = stringResource(R.string.claim_registration_form_place_hint),
            leadingIcon = R.drawable.ic_location,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            isError = errorState.location.isError,
            errorMessage = stringResource(errorState.location.errorTextRes)
        )

        VerticalSpacer(20.dp)

        // Negadījuma apraksts
        Text(
            text = stringResource(R.string.claim_registration_form_incident_description),
            fontSize = 14.sp,
            style = LocalAppTypography.current.body
        )

        VerticalSpacer(16.dp)

        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.description,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            isError = errorState.description.isError,
            hint = stringResource(R.string.claim_registration_form_incident_description_hint),
            errorMessage = stringResource(errorState.description.errorTextRes),
            onValueChange = { onFieldChanged(ContactField.DESCRIPTION, it) },
            leadingIcon = R.drawable.ic_bills_invoices
        )

        VerticalSpacer(20.dp)
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.divider),
            thickness = 1.dp
        )
        VerticalSpacer(20.dp)

        Text(
            text = stringResource(R.string.claim_registration_form_contact_info),
            fontSize = 15.sp,
            style = LocalAppTypography.current.title
        )

        VerticalSpacer(8.dp)

        Text(
            text = stringResource(R.string.claim_registration_form_contact_info_description),
            fontSize = 14.sp,
            lineHeight = 23.sp,
            style = LocalAppTypography.current.body
        )

        VerticalSpacer(20.dp)

        // Vārds
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.name,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            hint = stringResource(R.string.profile_name),
            isError = errorState.name.isError,
            errorMessage = stringResource(errorState.name.errorTextRes),
            onValueChange = { onFieldChanged(ContactField.NAME, it) },
            leadingIcon = R.drawable.ic_empty,
            singleLine = true
        )

        VerticalSpacer(24.dp)

        // Uzvārds
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.surname,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            hint = stringResource(R.string.profile_surname),
            isError = errorState.surname.isError,
            errorMessage = stringResource(errorState.surname.errorTextRes),
            onValueChange = { onFieldChanged(ContactField.SURNAME, it) },
            leadingIcon = R.drawable.ic_empty,
            singleLine = true
        )

        VerticalSpacer(24.dp)

        // Telefona numurs
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.phone,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            hint = stringResource(R.string.msisdn_hint),
            isError = errorState.phone.isError,
            errorMessage = stringResource(errorState.phone.errorTextRes),
            onValueChange = { onFieldChanged(ContactField.PHONE, it) },
            leadingIcon = R.drawable.ic_phone2,
            singleLine = true,
            prefix = "+371 "
        )

        VerticalSpacer(24.dp)

        // E-pasts
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            text = viewState.email,
            keyboardActions = KeyboardActions(onDone = { context.hideSoftKeyboard() }),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            hint = stringResource(R.string.email_hint),
            isError = errorState.email.isError,
            errorMessage = stringResource(errorState.email.errorTextRes),
            onValueChange = { onFieldChanged(ContactField.EMAIL, it) },
            leadingIcon = R.drawable.ic_email_padded,
            singleLine = true
        )

        VerticalSpacer(35.dp)

        // Pogu rinda: Atpakaļ + Pieteikt
        Row(
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            AppButtonBordered(
                text = stringResource(R.string.back),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                onClick = onBackClick
            )
            HorizontalSpacer(12.dp)
            // Enabled only while viewState.isButtonEnabled is true. The form does no validation
            // itself before calling onOrderClick.
            AppButtonGreen(
                text = stringResource(R.string.button_order),
                modifier = Modifier.weight(1f),
                enabled = viewState.isButtonEnabled,
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                onClick = { onOrderClick() }
            )
        }
    }
}

/**
 * All three mappers use exhaustive when over the enum, so a new InsuranceClaimType will not
 * compile until each mapper gives it a header, a title and an icon.
 */
private fun headerRes(type: InsuranceClaimType): Int =
    when (type) {
        InsuranceClaimType.BROKEN -> R.string.device_insurance_broken_header
        InsuranceClaimType.STOLEN -> R.string.device_insurance_stolen_header
    }

private fun formTitleRes(type: InsuranceClaimType): Int =
    when (type) {
        InsuranceClaimType.BROKEN -> R.string.device_insurance_broken_form_title
        InsuranceClaimType.STOLEN -> R.string.device_insurance_stolen_form_title
    }

private fun iconRes(type: InsuranceClaimType): Int =
    when (type) {
        InsuranceClaimType.BROKEN -> R.drawable.ic_broken
        InsuranceClaimType.STOLEN -> R.drawable.ic_insurance_stolen
    }

/**
 * Bundle keys for the controller args and the saved draft. REQUEST_CODE_ATTACHMENT ties
 * pickAttachment to the check in onActivityResult.
 */
private const val ARG_INSURANCE = "insurance"
private const val ARG_CLAIM_TYPE = "claim_type"
private const val KEY_DRAFT = "claim_draft"
private const val REQUEST_CODE_ATTACHMENT = 4711

/**
 * Claim form for one device insurance: a broken or stolen device. The form state lives in
 * ClaimFormViewModel; a sent claim closes the screen.
 */
class InsuranceClaimController(bundle: Bundle) : BaseDialogController(bundle) {

    /**
     * Packs both values into the args bundle. The Bundle constructor is the one the framework uses
     * to recreate the controller, so both values must be Serializable.
     */
    constructor(insurance: DeviceInsuranceDomain, claimType: InsuranceClaimType) : this(Bundle().apply {
        putSerializable(ARG_INSURANCE, insurance)
        putSerializable(ARG_CLAIM_TYPE, claimType)
    })

    /**
     * Injected at the start of onCreateView, so it is not available before the view is first
     * created.
     */
    @Inject
    lateinit var viewModelFactory: ClaimViewModelFactory

    /**
     * Assigned in onCreateView. handleEffect, onActivityResult and onSaveViewState all read it, so
     * they rely on the view having been created first.
     */
    private lateinit var viewModel: ClaimFormViewModel

    /**
     * Read and cast from args on every access. If the key is missing, the cast of null to a
     * non-null type throws.
     */
    private val insurance: DeviceInsuranceDomain
        get() = args.getSerializable(ARG_INSURANCE) as DeviceInsuranceDomain

    private val claimType: InsuranceClaimType
        get() = args.getSerializable(ARG_CLAIM_TYPE) as InsuranceClaimType

    /**
     * Order matters: injection must come before the factory is used. prepareClaim runs before
     * loadDraft, so any draft is passed in after the claim is set up. On a first open
     * savedViewState is null, so loadDraft receives null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        Tele2App.getAppComponent(activity).inject(this)
        // ViewModelProvider returns the instance already held in this owner's store if there is
        // one, and otherwise builds one with viewModelFactory.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
            .get(ClaimFormViewModel::class.java)
        val draft = savedViewState?.getParcelable<ViewState>(KEY_DRAFT)
        viewModel.prepareClaim(insurance, claimType)
        viewModel.loadDraft(draft)

        return ComposeView(container.context).apply {
            setContent {
                AppTheme {
                    // The whole tree is built from this one state snapshot. Every callback below
                    // changes state only through the view model.
                    val viewState = viewModel.state.value
                    // Keyed on the view model, so collection starts once and is cancelled when the
                    // ComposeView leaves composition.
                    LaunchedEffect(viewModel) {
                        viewModel.effects.collect { handleEffect(it) }
                    }
                    // Keyed on isLoading, so the overlay is shown or hidden only when the flag
                    // flips, not on every recomposition.
                    LaunchedEffect(viewState.isLoading) {
                        if (viewState.isLoading) showLoading() else hideLoading()
                    }
                    InsuranceClaimRoot(
                        viewState = viewState,
                        dateRange = viewModel.dateRange,
                        onFieldChanged = viewModel::updateField,
                        onDateSelected = viewModel::setDate,
                        onAttachClick = ::pickAttachment,
                        onRemoveClick = { viewModel.checkSubmitAllowed() },
                        onBackClick = { router.popController(this@InsuranceClaimController) },
                        onOrderClick = { viewModel.submitForm(insurance) }
                    )
                }
            }
        }
    }

    /**
     * ViewEffectNone pops this controller, which closes the screen once a claim is sent. A
     * resource error shows a dialog with an OK button that does nothing else. An API error goes to
     * showError with its throwable and message.
     */
    private fun handleEffect(effect: ViewEffect) {
        when (effect) {
            is ViewEffectNone -> router.popController(this)
            is ViewEffectError -> showDialog(R.string.ok, effect.messageRes) {}
            is ViewEffectApiError -> showError(effect.throwable, effect.message)
        }
    }

    private fun pickAttachment() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(intent, REQUEST_CODE_ATTACHMENT)
    }

    /**
     * Handles only its own request code with RESULT_OK. A cancelled pick or a result with no Uri
     * leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ATTACHMENT && resultCode == Activity.RESULT_OK) {
            data?.data?.let { viewModel.attachFile(it) }
        }
    }

    /**
     * Stores the view model's current state as a Parcelable under KEY_DRAFT, so ViewState must be
     * Parcelable. onCreateView reads it back as the draft.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        outState.putParcelable(KEY_DRAFT, viewModel.currentState)
    }
}
