/*
 * Supplies SIM card view models to a ViewModelProvider, passing four injected collaborators
 * through unchanged.
 */
package app.simcard.ordersuccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor
import app.sim.SimOrderRepository

class SimCardViewModelFactory2(
    private val simCardRepository: SimOrderRepository,
    private val simPrepareRepository: PrepareSimInteractor,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so each call returns a new SimCardActivationViewModel whatever
        // class was requested. Because the cast is unchecked, a request for a different class
        // fails only where the result is used.
        return SimCardActivationViewModel(simCardRepository, simPrepareRepository, errorHandler, schedulers) as T
    }
}
