/*
 * Builds NetSecurityDetailsViewModel from the injected interactor, account store, schedulers and
 * error mapper for ViewModelProvider.
 */
package torderia.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountStore
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class ViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this view model whatever class is requested; the unchecked cast fails only if
        // the caller expects another type.
        return NetSecurityDetailsViewModel(useCase, accountHelper, schedulers, errorHandler) as T
    }

}
