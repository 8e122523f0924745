/*
 * Hands stored dependencies to NetSecurityRulesViewModel whenever a ViewModelProvider asks for
 * one. create ignores modelClass and casts unchecked, so requesting another class fails only where
 * the result is used.
 */
package app.syleza

import app.account.AccountStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecurityViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) = NetSecurityRulesViewModel(
        useCase = useCase,
        accountHelper = accountHelper,
        schedulers = schedulers,
        errorHandler = errorHandler
    ) as T
}
