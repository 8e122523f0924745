/*
 * Builds TordeRiaViewModel instances for ViewModelProvider by passing its injected dependencies
 * straight to the constructor.
 */
package torderia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountStore
import app.torderia.DomainValidator
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.rx.AppSchedulers
import com.google.gson.Gson

class TordeRiaViewModelFactory(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val accountHelper: AccountStore,
    private val translator: StringResources,
    private val domainValidator: DomainValidator,
    private val gson: Gson,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected and an TordeRiaViewModel is always built, so the cast
     * holds only when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The constructor takes gson before domainValidator, which is the reverse of this
        // factory's parameter order. loadDomainsOnInit is left at its default, so each model
        // starts loading domains as soon as it is built.
        return TordeRiaViewModel(
            useCase,
            schedulers,
            errorHandler,
            accountHelper,
            translator,
            gson,
            domainValidator,
        ) as T
    }
}
