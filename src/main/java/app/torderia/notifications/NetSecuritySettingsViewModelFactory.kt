/*
 * Supplies NetSecuritySettingsViewModel to a ViewModelProvider from the interactor, schedulers and
 * error mapper; shouldLoad keeps its default, so loading starts on creation.
 */
package app.torderia.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecuritySettingsViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, and the cast assumes the caller asked for this ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NetSecuritySettingsViewModel(
            useCase,
            schedulers,
            errorHandler
        ) as T
    }
}
