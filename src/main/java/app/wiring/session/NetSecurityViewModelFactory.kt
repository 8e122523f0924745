package app.wiring.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecurityViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {
    /**
     * Builds a NetSecurityViewModel whatever modelClass is requested; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NetSecurityViewModel(useCase, errorHandler, schedulers) as T
}
