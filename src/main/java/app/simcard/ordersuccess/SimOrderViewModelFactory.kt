/*
 * Gives ViewModelProvider a SimOrderViewModel built from the five dependencies this factory holds.
 * Each create call builds a new model with those same dependencies.
 */
package app.simcard.ordersuccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountStore
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor

class SimOrderViewModelFactory(
    private val useCase     : OrderSuccessUseCase,
    private val schedulers  : AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val simPrepareRepository: PrepareSimInteractor,
    private val accountHelper: AccountStore
)
    : ViewModelProvider.Factory {
        /**
         * Returns a SimOrderViewModel cast to T, for any modelClass that is passed in.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SimOrderViewModel(useCase, schedulers, errorHandler,
                simPrepareRepository, accountHelper) as T
        }
    }
