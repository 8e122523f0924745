/*
 * Holds the state behind a UI that manages the internet-security domain whitelist and blacklist.
 * It loads both lists into a cached NetSecurityDomains and publishes that cache through a
 * StateFlow. It reports the outcome of add and remove actions on a separate LiveData. After a
 * successful add or remove, it refetches only the affected list type and merges it into the cache.
 * Each Rx request subscribes on the subscribe scheduler, delivers on the observe scheduler, and is
 * held in a CompositeDisposable that is cleared in onCleared.
 */
package torderia

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountStore
import app.error.ApiException
import app.torderia.DomainValidator
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.rx.AppSchedulers
import app.ui.torderia.ListType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.npdconcept.android.tele2.postpaid.R
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.BrandtierApiError
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.torderia.NetSecurityDomain
import lv.tele2.app.entities.torderia.NetSecurityDomains

class TordeRiaViewModel(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val accountHelper: AccountStore,
    private val translator: StringResources,
    private val gson: Gson,
    private val domainValidator: DomainValidator,
    loadDomainsOnInit: Boolean = true,
) : ViewModel() {

    /**
     * Cache of both lists, first set by a successful loadDomains and then replaced one list at a
     * time in updatePermissionType; it stays uninitialized until a full load succeeds.
     */
    private lateinit var domains: NetSecurityDomains
    private val msisdn: String = OffersUtils.formatNumber(accountHelper.getActiveMsisdn())
    private val disposables = CompositeDisposable()
    /**
     * Starts as Idle and carries only the outcome of add and remove actions, kept apart from the
     * list state so an action error does not replace the displayed domains.
     */
    private val _permissionState = MutableLiveData<SetPermissionState>(SetPermissionStateIdle)
    val permissionStateLiveData: LiveData<SetPermissionState>
        get() = _permissionState
    /**
     * Starts as Loading so collectors see a loading state before the first fetch returns.
     */
    private val _domainsState = MutableStateFlow<DomainsState>(DomainsStateLoading)
    val domainsState: StateFlow<DomainsState>
        get() = _domainsState.asStateFlow()

    /**
     * Passing false for loadDomainsOnInit defers the first fetch until a caller invokes
     * loadDomains.
     */
    init {
        if (loadDomainsOnInit) {
            loadDomains()
        }
    }

    fun updatePermissionType(permissionType: ListType) {
        // Without a successful full load there is no cache to merge into, so this falls back to
        // fetching both lists.
        if (!::domains.isInitialized) {
            loadDomains()
            return
        }
        useCase.getDomains(permissionType)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({
                // Only the list of the given type is replaced, and copy keeps the other list as
                // cached; after a WHITELIST refresh, the blacklist shown is still the one from the
                // earlier load.
                domains = when (permissionType) {
                    ListType.WHITELIST -> domains.copy(whitelist = it)
                    ListType.BLACKLIST -> domains.copy(blacklist = it)
                }
                _domainsState.value = DomainsStateSuccess(domains)
            }, {
                // On failure the cache keeps its previous lists, but the published state becomes
                // an error.
                _domainsState.value = DomainsStateError(it, errorHandler.toErrorMessage(it).message)
            }).also {
                disposables.add(it)
            }
    }

    fun removeDomain(domain: NetSecurityDomain) {
        useCase.removeDomain(domain)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                _permissionState.value = SetPermissionStateLoading
            }
            .subscribe({
                _permissionState.value = SetPermissionStateSuccess
                // Success is published first, then the domain's own list type is refetched so
                // domainsState reflects the removal.
                updatePermissionType(domain.permissionType)
            }, {
                _permissionState.value = SetPermissionStateError(it, errorHandler.toErrorMessage(it).message)
            }).also {
                disposables.add(it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing state after the ViewModel
        // is cleared.
        disposables.clear()
    }

    fun addDomain(type: ListType, domain: String) {
        // Validation runs locally against the cached full list, and an invalid entry is reported
        // without any network request.
        val validationResult = domainValidator.validateNewDomain(domain, domains.fullList)
        if (validationResult.isError) {
            showValidationError(validationResult.errorMessageRes)
            return
        }

        useCase.addDomain(NetSecurityDomain(type, domain))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                _permissionState.value = SetPermissionStateLoading
            }
            .subscribe({
                _permissionState.value = SetPermissionStateSuccess
                // Only the list type that was added to is refetched.
                updatePermissionType(type)
            }, {
                handleAddDomainError(it)
            }).also {
                disposables.add(it)
            }
    }

    fun loadDomains() {
        useCase.getAllDomains()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({
                domains = it
                _domainsState.value = DomainsStateSuccess(it)
            }, {
                _domainsState.value = DomainsStateError(it, errorHandler.toErrorMessage(it).message)
            }).also {
                disposables.add(it)
            }
    }

    private fun handleAddDomainError(throwable: Throwable) {
        // Only an ApiException with code 400 gets a domain-specific message; any other failure
        // goes through the generic mapper.
        if (throwable !is ApiException || throwable.code != 400) {
            showError(throwable)
            return
        }

        // The error details are parsed as BrandtierApiError, and malformed JSON yields null, which
        // falls back to the generic message.
        val brandTierError: BrandtierApiError? = try {
            gson.fromJson(throwable.details, BrandtierApiError::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (brandTierError == null) {
            showError(throwable)
            return
        }

        // The match is on exact message text, so any other 400 message, including different
        // wording, is shown as already added.
        val errorTextResource = if (brandTierError.error.message == "Given domain is invalid") {
            R.string.internet_security_domain_invalid
        } else {
            R.string.internet_security_domain_already_added
        }
        _permissionState.value = SetPermissionStateError(
            throwable,
            translator.getString(errorTextResource),
            showInfo = false,
        )
    }

    private fun showError(throwable: Throwable) {
        // Generic errors set showInfo to true, while the domain-specific messages set it to false.
        _permissionState.value = SetPermissionStateError(throwable, errorHandler.toErrorMessage(throwable).message, true)
    }

    private fun showValidationError(@StringRes errorTextResource: Int) {
        _permissionState.value = SetPermissionStateError(
            IllegalArgumentException(),
            translator.getString(errorTextResource),
            showInfo = false,
        )
    }

    sealed class SetPermissionState
    object SetPermissionStateIdle : SetPermissionState()
    object SetPermissionStateSuccess : SetPermissionState()
    object SetPermissionStateLoading : SetPermissionState()
    /**
     * showInfo defaults to true; the specific validation and 400 messages pass false.
     */
    data class SetPermissionStateError(val throwable: Throwable, val message: String, val showInfo: Boolean = true) : SetPermissionState()

    sealed class DomainsState
    object DomainsStateLoading : DomainsState()
    data class DomainsStateSuccess(val domains: NetSecurityDomains) : DomainsState()
    data class DomainsStateError(val throwable: Throwable, val message: String) : DomainsState()

    companion object
}
