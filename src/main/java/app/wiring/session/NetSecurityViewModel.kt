/*
 * Exposes a network-security screen's state to the UI. Each call runs an Rx request from the
 * interactor on the subscribe scheduler and delivers it on the observe scheduler. It then writes
 * the result into one of two holders: a StateFlow for the incident list and a LiveData for the
 * allow-domain action. Errors are turned into display text through the error mapper. All
 * subscriptions share one CompositeDisposable, which is cleared with the ViewModel.
 */
package app.wiring.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.torderia.NetSecurityIncident
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall

class NetSecurityViewModel(
    private val useCase: NetSecurityInteractor,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModel() {

    /**
     * Starts in Loading, so collectors see a loading screen until the first loadIncidents result
     * arrives.
     */
    private val screenState = MutableStateFlow<ScreenState>(ScreenStateLoading)
    fun getScreenStateFlow(): StateFlow<ScreenState> = screenState.asStateFlow()

    /**
     * Nullable so the last error can be cleared after delivery.
     */
    private val domainState = MutableLiveData<AllowDomainState?>()
    fun getDomainStateLiveData(): LiveData<AllowDomainState?> = domainState

    /**
     * Kept by loadIncidents so getFormattedMsisdn shows the number last loaded.
     */
    private var msisdn = ""
    fun getFormattedMsisdn(): String = OffersUtils.formatNumber(msisdn)

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        // Disposes pending requests so their callbacks stop writing state once the ViewModel is
        // gone.
        disposables.clear()
    }

    fun allowDomain(domain: String) {
        disposables.add(useCase.addToWhitelist(domain)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                // Set when the request is subscribed, before any result arrives.
                domainState.value = AllowDomainStateLoading
            }
            .subscribe(
                {
                    domainState.value = AllowDomainStateIdle
                },
                {
                    domainState.value = AllowDomainStateError(it, errorHandler.toErrorMessage(it).message)
                    // Reset right after the error is dispatched, so an observer that attaches
                    // later gets null instead of seeing the old error again.
                    domainState.value = null
                }
            ))
    }

    fun loadIncidents(msisdn: String) {
        this.msisdn = msisdn
        // A later call adds another subscription without cancelling earlier ones.
        disposables.add(useCase.getIncidentsForUser(msisdn)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                {
                    // Maps the response's counts into the incidentCounts field.
                    screenState.value = ScreenStateSuccess(it.incidents, it.counts)
                },
                {
                    screenState.value = ScreenStateError(it, errorHandler.toErrorMessage(it).message)
                }
            ))
    }

    sealed class ScreenState

    object ScreenStateLoading : ScreenState()

    data class ScreenStateSuccess(
        val incidents: List<NetSecurityIncident>,
        val incidentCounts: NetSecurityIncidentsOverall
    ) : ScreenState()

    data class ScreenStateError(val throwable: Throwable, val message: String) : ScreenState()

    sealed class AllowDomainState

    object AllowDomainStateLoading : AllowDomainState()
    object AllowDomainStateIdle : AllowDomainState()
    data class AllowDomainStateError(val throwable: Throwable, val message: String) : AllowDomainState()
}
