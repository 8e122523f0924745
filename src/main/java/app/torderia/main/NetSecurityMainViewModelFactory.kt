/*
 * Builds NetSecurityMainViewModel from the interactor, schedulers and error mapper it holds. It
 * always passes loadOnInit as true, so loading starts when the view model is created.
 */
package app.torderia.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecurityMainViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, and the unchecked cast is not verified here, so this factory
     * only suits requests for NetSecurityMainViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NetSecurityMainViewModel(
            useCase = useCase,
            schedulers = schedulers,
            errorHandler = errorHandler,
            loadOnInit = true
        ) as T
    }
}
