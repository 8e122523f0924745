/*
 * Builds an ESimOrderViewModel from its six dependencies, whatever class is requested. Callers
 * must ask for that class or one of its supertypes, since the unchecked cast to T otherwise fails
 * where the result is used.
 */
package app.simcard.ordersuccess

import app.account.AccountStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contact.BtContactInfoRepository
import app.language.ErrorMessageMapper
import lv.tele2.app.ui.simcard.ESimOrderViewModel
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor
import app.sim.SimOrderRepository

class SimCardViewModelFactory(
    private val customerInfoModel: BtContactInfoRepository,
    private val eSimRepository: SimOrderRepository,
    private val simPrepareRepository: PrepareSimInteractor,
    private val accountHelper: AccountStore,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ESimOrderViewModel(
            customerInfoModel,
            eSimRepository,
            simPrepareRepository,
            accountHelper,
            errorHandler,
            schedulers
        ) as T
    }
}
