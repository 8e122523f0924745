/*
 * Fetches and toggles internet-security filters for a number through the interactor and reports
 * results on two channels. Screen content lives in a StateFlow that starts as Idle, becomes
 * success or error after loadFilters, and becomes success again after each successful toggle.
 * Toggle progress and failures go out only as LiveData events, so a failed toggle leaves the last
 * filter list on screen. Every subscription goes into one set, and that set is cleared in
 * onCleared.
 */
package ui.protectionsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.torderia.NetSecurityFilter
import lv.tele2.app.entities.torderia.NetSecurityFilterType
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers

class NetSecurityProtectionViewModel(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModel() {
    private val mutableState = MutableStateFlow<State>(State.Idle)
    private val eventsLiveData = MutableLiveData<Event>()

    private var msisdn: String = ""
    private val disposables = CompositeDisposable()

    val events: LiveData<Event>
        get() = eventsLiveData
    val state: StateFlow<State>
        get() = mutableState.asStateFlow()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The work runs on the subscribe scheduler, and results are handled on the observe scheduler,
     * where state is written. A load failure becomes StateError carrying the mapped message, not
     * an event.
     */
    fun loadFilters(msisdn: String) {

        val disposable = useCase.getFilters(msisdn)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                { result ->
                    this.msisdn = result.number
                    // The number shown here comes from the response, not from the msisdn argument.
                    mutableState.value =
                        State.StateSuccess(
                            filters = result.filters,
                            number = result.number
                        )
                },
                { throwable ->
                    mutableState.value = State.StateError(
                        throwable = throwable,
                        message = errorHandler.toErrorMessage(throwable).message
                    )
                }
            )
        disposables.add(disposable)
    }

    /**
     * Loading is emitted when the chain is subscribed, before the request answers. On success,
     * Loaded is emitted first and then state is replaced with the returned list. A load and a
     * toggle running at the same time therefore overwrite state in the order they finish.
     */
    fun updateFilter(
        msisdn: String,
        filterType: NetSecurityFilterType,
        isEnable: Boolean
    ) {
        val disposable = useCase.toggleFilter(
            msisdn = msisdn,
            type = filterType,
            enabled = isEnable
        )
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { eventsLiveData.value = Event.Loading }
            .subscribe(
                { filters: List<NetSecurityFilter> ->
                    eventsLiveData.value = Event.Loaded
                    // Here the number is formatted locally from the argument, unlike loadFilters,
                    // which takes it from the response.
                    mutableState.value =
                        State.StateSuccess(filters = filters, number = OffersUtils.formatNumber(msisdn))
                },
                { throwable ->
                    eventsLiveData.value = Event.FilterToggleStateError(
                        throwable = throwable,
                        message = errorHandler.toErrorMessage(throwable).message
                    )
                }
            )
        disposables.add(disposable)
    }

    sealed class State {
        object Idle : State()

        data class StateError(
            val throwable: Throwable,
            val message: String
        ) : State()

        data class StateSuccess(
            val filters: List<NetSecurityFilter>,
            val number: String
        ) : State()
    }

    /**
     * These are one-shot signals for the toggle flow only. The controller uses them to hide and
     * show, not as screen content.
     */
    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
        data class FilterToggleStateError(val throwable: Throwable, val message: String) : Event()
    }
}
