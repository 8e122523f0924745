/*
 * Holds the referral use cases, schedulers and error mapper, and passes them to each
 * ReferralViewModel that the provider asks it to create.
 */
package referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class ReferralViewModelFactory(
    private val getReferralCodesUseCase: GetReferralCodesUseCase,
    private val useReferralCodeUseCase: MarkCodeUsedUseCase,
    private val getReferralContactsUseCase: GetReferralContactsUseCase,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass. The result is always a new ReferralViewModel, cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReferralViewModel(
            getReferralCodesUseCase,
            useReferralCodeUseCase,
            getReferralContactsUseCase,
            schedulers,
            errorHandler
        ) as T
    }
}
