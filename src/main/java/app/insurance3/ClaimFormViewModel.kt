/*
 * Runs an insurance claim form. One ViewState holds the fields, the per-field errors, the
 * attachment, the loading flag and the submit-button flag, and it is changed only through
 * setState. One-shot effects report errors or success. prepareClaim seeds the claim type, the
 * device info and contact details fetched from the repository. updateField, setDate and attachFile
 * edit the state and then recompute the button flag. submitForm validates every field and, when
 * all are valid and the claim is allowed, sends the claim with the attachment. loadDraft restores
 * a saved state and the cached attachment, and onCleared releases all Rx work.
 */
package app.insurance3

import android.net.Uri
import app.address.step.AttachmentItemFactory
import app.address.step.FileAttachment
import app.contact.BtContactInfoRepository
import app.error.ApiException
import app.formfields.TextFieldValidationState
import app.insurance.CachedFileAttachmentModel
import app.insurance.ClaimSubmitter
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import app.ui.composecommon.DateRange
import app.validation.EmailValidator
import app.validation.RegexValidator
import com.npdconcept.android.tele2.postpaid.R
import disposables.CompositeDisposable
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimFormData
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimType
import lv.tele2.app.entities.deviceinsurance.InsuranceDeviceInfo
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.validateInput
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import timber.log.Timber

/**
 * areAllFieldsFilled reads state.value, so methods write the edited fields in one setState and
 * recompute isButtonEnabled in a second setState that follows it.
 */
internal class ClaimFormViewModel(
    private val claimUseCase: ClaimSubmitter,
    private val contactInfoModel: BtContactInfoRepository,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
    private val emailValidator: EmailValidator,
    private val phoneValidator: RegexValidator,
    private val fileAttachmentFactory: AttachmentItemFactory,
    private val cachedFileAttachmentModel: CachedFileAttachmentModel
) : BaseViewModel<ViewState, ViewEffect>() {

    companion object

    /**
     * Both bounds are computed once, when the view model is built. The range runs from 30 days
     * before that day up to that day, and it does not move if the instance outlives midnight.
     */
    private val minDate = LocalDate.now().minusDays(30)
    private val maxDate = LocalDate.now()
    val dateRange = DateRange(minDate, maxDate)
    /**
     * Holds the claim submission, attachment caching, draft loading and attachment-check
     * subscriptions.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Holds only the contact prefill from prepareClaim. loadDraft disposes it so that a pending
     * fetch cannot overwrite restored draft values.
     */
    private val uploadSubscriptions = CompositeDisposable()

    override fun createInitialState(): ViewState = ViewState()

    fun prepareClaim(
        insuranceDomain: DeviceInsuranceDomain,
        claimType: InsuranceClaimType
    ) {
        setState {
            copy(
                claimType = claimType,
                deviceInfo = InsuranceDeviceInfo.fromInsuranceDomain(insuranceDomain)
            )
        }

        // firstOrError takes the first emission only and turns an empty source into an error,
        // which reaches handleError.
        val contactInfo = contactInfoModel.fetchData()
            .firstOrError()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())

        // doFinally clears the loading flag on success, on error and on disposal alike.
        val subscription = contactInfo
            .doOnSubscribe { setState { copy(isLoading = true) } }
            .doFinally { setState { copy(isLoading = false) } }
            .subscribe(
                { info ->
                    setState {
                        // Missing contact values become empty strings, which areAllFieldsFilled
                        // counts as unfilled.
                        copy(
                            name = info.name ?: "",
                            surname = info.surname ?: "",
                            phone = info.phoneNumber ?: "",
                            email = info.contactEmail ?: ""
                        )
                    }
                },
                { error -> handleError(error) }
            )

        uploadSubscriptions.add(subscription)
    }

    fun submitForm(insuranceDomain: DeviceInsuranceDomain) {
        // Validates every field at once, so a single submit marks all invalid fields together and
        // the button reflects the overall result.
        val errorState = buildFormState()
        setState {
            copy(
                isButtonEnabled = errorState.isValid,
                errorState = errorState
            )
        }
        if (errorState.isValid) {
            // The claim data is built from state after the error update, but the field values
            // themselves are unchanged by validation.
            submitClaim(insuranceDomain, state.value.toClaimFormData())
        }
    }

    private fun submitClaim(
        insuranceDomain: DeviceInsuranceDomain,
        claimData: InsuranceClaimFormData
    ) {
        // When the domain disallows a new claim, no request is sent and the user gets the same
        // message as a server 400 reply.
        if (insuranceDomain.isClaimAllowed) {
            sendClaimRequest(claimData, insuranceDomain)
        } else {
            setState { copy(isLoading = false) }
            emitEffect { ViewEffectError(R.string.claim_registration_already_exist) }
        }
    }

    private fun sendClaimRequest(
        claimData: InsuranceClaimFormData,
        insuranceDomain: DeviceInsuranceDomain
    ) {
        // The attachment is read from state when submission starts. It may be null for BROKEN
        // claims, which need none.
        val subscription = claimUseCase
            .submitClaim(claimData, insuranceDomain, state.value.fileAttachment)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { setState { copy(isLoading = true) } }
            .doFinally { setState { copy(isLoading = false) } }
            .subscribe(
                { emitEffect { ViewEffectNone } },
                { error ->
                    if (error is ApiException && error.code == 400) {
                        // A 400 reply is shown as the duplicate-claim message; every other failure
                        // goes through handleError.
                        emitEffect { ViewEffectError(R.string.claim_registration_already_exist) }
                    } else {
                        handleError(error)
                    }
                }
            )
        subscriptions.add(subscription)
    }

    fun updateField(formElement: ContactField, text: String) {
        when (formElement) {
            // Typed date text updates only incidentDateText; incidentDate itself is set only by
            // setDate or a draft.
            ContactField.DATE -> setState { copy(incidentDateText = text) }
            ContactField.LOCATION -> setState { copy(location = text) }
            ContactField.DESCRIPTION -> setState { copy(description = text) }
            ContactField.NAME -> setState { copy(name = text) }
            ContactField.SURNAME -> setState { copy(surname = text) }
            // Rejected phone input keeps the previous value, yet the error is still cleared and
            // the button flag recomputed below.
            ContactField.PHONE -> {
                // Accept only digits, at most 8 of them
                if (text.length <= 8 && text.all { it.isDigit() }) {
                    setState { copy(phone = text) }
                }
            }

            ContactField.EMAIL -> setState { copy(email = text) }
        }
        clearFieldError(formElement)
        setState { copy(isButtonEnabled = areAllFieldsFilled()) }
    }

    /**
     * Resets only the error of the edited field and leaves the other fields' errors as they were.
     */
    private fun clearFieldError(field: ContactField) {
        val errors = state.value.errorState
        val updatedErrors = when (field) {
            ContactField.DATE -> errors.copy(incidentDate = TextFieldValidationState())
            ContactField.LOCATION -> errors.copy(location = TextFieldValidationState())
            ContactField.DESCRIPTION -> errors.copy(description = TextFieldValidationState())
            ContactField.NAME -> errors.copy(name = TextFieldValidationState())
            ContactField.SURNAME -> errors.copy(surname = TextFieldValidationState())
            ContactField.PHONE -> errors.copy(phone = TextFieldValidationState())
            ContactField.EMAIL -> errors.copy(email = TextFieldValidationState())
        }
        setState { copy(errorState = updatedErrors) }
    }

    fun attachFile(uri: Uri) {
        // The size and claim-type rule is checked before caching. A 12_000_000-byte file passes on
        // a BROKEN claim but is rejected on any other type.
        val file = fileAttachmentFactory.createItem(uri)
        val isAttachmentValid = isAttachmentAllowed(file)
        if (isAttachmentValid) {
            // State takes the file only after caching succeeds. On failure the error is only
            // logged and the previous attachment stays.
            val subscription = cachedFileAttachmentModel.cacheAttachment(file)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    {
                        setState {
                            copy(
                                fileAttachment = file,
                                errorState = errorState.copy(attachment = TextFieldValidationState())
                            )
                        }
                        setState { copy(isButtonEnabled = areAllFieldsFilled()) }
                    },
                    { error ->
                        Timber.d(error)
                        setState { copy(isButtonEnabled = areAllFieldsFilled()) }
                    }
                )
            subscriptions.add(subscription)
        } else {
            emitEffect { ViewEffectError(R.string.claim_registration_form_file_attachment_info) }
        }
    }

    fun setDate(date: LocalDate) {
        // The date is stored at midnight and its text uses the date-only format, so the text and
        // the value agree.
        val dateTime = date.toDateTime(LocalTime.MIDNIGHT)
        val dateText = dateTime.toString(FormatUtils.dateOnlyJodaFormat)
        setState {
            copy(
                incidentDateText = dateText,
                incidentDate = dateTime,
                errorState = errorState.copy(incidentDate = TextFieldValidationState())
            )
        }
        setState { copy(isButtonEnabled = areAllFieldsFilled()) }
    }

    // Broken-device claims need no attachment; otherwise a file of at most 10 MB is required
    fun isAttachmentAllowed(
        attachment: FileAttachment?
    ): Boolean {
        // A file of 10_000_000 bytes passes and one of 10_000_001 fails. A null attachment passes
        // only for BROKEN.
        return state.value.claimType == InsuranceClaimType.BROKEN ||
            attachment != null && attachment.fileSizeBytes <= 10_000_000
    }

    /**
     * The effect carries both the raw throwable and the message mapped from it.
     */
    private fun handleError(error: Throwable) {
        emitEffect {
            ViewEffectApiError(
                error,
                errorHandler.toErrorMessage(error).message
            )
        }
    }

    fun loadDraft(draft: ViewState?) {
        if (draft == null) return
        // Stops the contact prefill first, so restored contact fields are not replaced afterwards.
        uploadSubscriptions.dispose()
        // A failed attachment load still restores the draft, without a file and without showing an
        // error.
        val subscription = cachedFileAttachmentModel.loadSavedAttachment()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                { attachment ->
                    applyFormData(draft, attachment)
                },
                { error ->
                    applyFormData(draft, null)
                }
            )
        subscriptions.add(subscription)
    }

    private fun applyFormData(
        draft: ViewState,
        attachment: FileAttachment?,
    ) {
        // The claim type, device info and error state are kept from the current state, not the
        // draft. isLoading is forced false in case the prefill had set it.
        setState {
            copy(
                incidentDateText = draft.incidentDateText,
                incidentDate = draft.incidentDate,
                location = draft.location,
                description = draft.description,
                name = draft.name,
                surname = draft.surname,
                phone = draft.phone,
                email = draft.email,
                isLoading = false,
                fileAttachment = attachment
            )
        }
        setState { copy(isButtonEnabled = areAllFieldsFilled()) }
    }

    /**
     * Checks the text fields in order and returns false at the first empty one. Only when all are
     * filled does the attachment rule decide.
     */
    private fun areAllFieldsFilled(): Boolean {
        val currentState = state.value
        return when {
            currentState.name.isEmpty() -> false
            currentState.surname.isEmpty() -> false
            currentState.phone.isEmpty() -> false
            currentState.email.isEmpty() -> false
            currentState.incidentDateText.isEmpty() -> false
            currentState.location.isEmpty() -> false
            currentState.description.isEmpty() -> false
            else -> {
                isAttachmentAllowed(currentState.fileAttachment)
            }
        }
    }

    /**
     * An invalid attachment is flagged with the empty-fields message; a valid one gets an empty
     * text resource.
     */
    private fun buildFileError(attachment: FileAttachment?): TextFieldValidationState {
        val isAttachmentValid = isAttachmentAllowed(attachment)
        return TextFieldValidationState(
            isError = !isAttachmentValid,
            errorTextRes = if (!isAttachmentValid) R.string.error_empty_fields else R.string.empty
        )
    }

    /**
     * Text fields get the plain validateInput check. Phone and email also run their validator with
     * their own error messages.
     */
    private fun buildFormState(): InsuranceClaimErrorState {
        val fileError = buildFileError(state.value.fileAttachment)
        return InsuranceClaimErrorState(
            incidentDate = validateInput(state.value.incidentDateText),
            location = validateInput(state.value.location),
            description = validateInput(state.value.description),
            name = validateInput(state.value.name),
            surname = validateInput(state.value.surname),
            phone = validateInput(
                text = state.value.phone,
                configuration = ClaimErrorMessages.phoneNumberErr,
                matchesValidator = phoneValidator
            ),
            email = validateInput(
                text = state.value.email,
                configuration = ClaimErrorMessages.emailErr,
                matchesValidator = emailValidator
            ),
            attachment = fileError
        )
    }

    fun checkSubmitAllowed() {
        val subscription = cachedFileAttachmentModel.hasSavedAttachment()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                { hasAttachment ->
                    setState { copy(fileAttachment = null) }
                    // Recomputed after the attachment is cleared, so for any claim type other than
                    // BROKEN the button stays disabled until a file is attached again.
                    setState { copy(isButtonEnabled = areAllFieldsFilled()) }
                },
                { error -> handleError(error) }
            )
        subscriptions.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both sets so that no callback can touch state after the view model is cleared.
        subscriptions.dispose()
        uploadSubscriptions.dispose()
    }
}
