/*
 * Builds the protection settings view model for a ViewModelProvider from the injected interactor,
 * schedulers and error mapper.
 */
package ui.protectionsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecurityProtectionViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked: every call returns a new NetSecurityProtectionViewModel cast to
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NetSecurityProtectionViewModel(
            useCase = useCase,
            schedulers = schedulers,
            errorHandler = errorHandler
        ) as T
    }
}
