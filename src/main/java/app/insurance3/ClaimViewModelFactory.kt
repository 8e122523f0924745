/*
 * Supplies claim-form view models to the ViewModel provider. The factory keeps the submitter,
 * contact repository, error mapper, schedulers, validators and attachment helpers it is given, and
 * passes that same set to each ClaimFormViewModel it builds.
 */
package app.insurance3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address.step.AttachmentItemFactory
import app.contact.BtContactInfoRepository
import app.insurance.CachedFileAttachmentModel
import app.insurance.ClaimSubmitter
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.validation.EmailValidator
import app.validation.RegexValidator

class ClaimViewModelFactory(
    private val claimInsuranceUseCase: ClaimSubmitter,
    private val contactInfoModel: BtContactInfoRepository,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
    private val emailValidator: EmailValidator,
    private val phoneValidator: RegexValidator,
    private val fileAttachmentFactory: AttachmentItemFactory,
    private val cachedFileAttachmentModel: CachedFileAttachmentModel
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read. Every call builds a fresh ClaimFormViewModel from the same
     * dependency instances and casts it unchecked to T, so the result matches T only when the
     * requested class accepts a ClaimFormViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClaimFormViewModel(
            claimInsuranceUseCase,
            contactInfoModel,
            errorHandler,
            schedulers,
            emailValidator,
            phoneValidator,
            fileAttachmentFactory,
            cachedFileAttachmentModel
        ) as T
    }
}
