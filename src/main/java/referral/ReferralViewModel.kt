/*
 * Holds the referral screen state: referral codes load through Rx use cases, contact lists load
 * through a suspend call, and a search query filters those lists. Rx subscriptions are collected
 * in a CompositeDisposable that onCleared disposes, while contact loading and filtering run in
 * viewModelScope. The full contact lists live in allTele2Contacts and allInvitableContacts, and
 * the displayed inviteableContacts and tele2Contacts are derived from them. Marking a code as used
 * reloads both the contacts and the codes.
 */
package referral

import androidx.lifecycle.viewModelScope
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lv.tele2.app.entities.referral.ReferralContact
import timber.log.Timber

class ReferralViewModel(
    private val getReferralCodesUseCase: GetReferralCodesUseCase,
    private val useReferralCodeUseCase: MarkCodeUsedUseCase,
    private val getReferralContactsUseCase: GetReferralContactsUseCase,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : BaseViewModel<ReferralViewModel.ViewState, ReferralViewModel.ViewEffect>() {

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    private val disposables = CompositeDisposable()

    /**
     * Starts empty, and because a StateFlow drops a value equal to its current one, setting the
     * same query twice does not trigger another filtering pass.
     */
    private val queryFlow = MutableStateFlow("")

    init {
        // Filters both contact lists by title whenever the search query settles
        queryFlow.debounce(300).distinctUntilChanged().flowOn(Dispatchers.IO).flatMapLatest { query ->
            flow {
                // The filter reads the full lists from the state at the moment the query settles,
                // so an empty query restores both complete lists.
                if (query.isEmpty()) {
                    emitAll(flowOf(Pair(state.value.allInvitableContacts, state.value.allTele2Contacts)))
                } else {
                    // The match is a case-insensitive substring match on the title, so the query
                    // "an" keeps a contact titled "Anna".
                    emitAll(flowOf(Pair(state.value.allInvitableContacts.filter { it.details.title.contains(query, true) }, state.value.allTele2Contacts.filter { it.details.title.contains(query, true) })))
                }
            }
        }.onEach {
            setState {
                copy(inviteableContacts = it.first, tele2Contacts = it.second)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This replaces the displayed lists with the unfiltered results and opens the contacts dialog,
     * even when filterQuery is not empty.
     */
    fun refreshContactsList() = viewModelScope.launch {

        val result = getReferralContactsUseCase()

        setState {
            copy(
                allTele2Contacts = result.tele2Contacts,
                allInvitableContacts = result.invitableContacts,
                inviteableContacts = result.invitableContacts,
                tele2Contacts = result.tele2Contacts,
                isContactsDialogOpen = true
            )
        }
    }

    fun loadReferralCodes(
        showLoading: Boolean = true,
        forceRefresh: Boolean = true
    ) {
        val disposable = getReferralCodesUseCase
            .getReferralCodes(forceRefresh)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { setState { copy(isLoading = showLoading) } }
            .doFinally { setState { copy(isLoading = false) } }
            .subscribe(
                { codes -> setState { copy(referralCodes = codes) } },
                { emitEffect { ViewEffectError(it, errorHandler.toErrorMessage(it).message) } }
            )
        disposables.add(disposable)
    }

    fun useReferralCode(referralCode: ReferralCode) {
        // A failure here is only logged, and no error effect reaches the view.
        val disposable = useReferralCodeUseCase
            .markAsUsed(referralCode.id)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                {
                    refreshContactsList()
                    // The codes reload without a spinner and without forcing a refresh.
                    loadReferralCodes(false, false)
                },
                { Timber.d(it) }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // This stops any pending Rx calls, while the flows stop with viewModelScope.
        disposables.dispose()
    }

    sealed class ViewEffect

    fun clearFilter() {
        filter("")
    }

    fun filter(query: String) = viewModelScope.launch {
        // filterQuery updates right away, but the displayed lists change only after the 300 ms
        // debounce has passed.
        setState { copy(filterQuery = query) }
        queryFlow.value = query
    }


    /**
     * Each contact group keeps its full list next to the filtered list that is shown.
     */
    data class ViewState(
        val referralCodes: List<ReferralCode> = emptyList(),
        val isLoading: Boolean = true,
        val allTele2Contacts: List<ReferralContact> = emptyList(),
        val allInvitableContacts: List<ReferralContact> = emptyList(),
        val inviteableContacts: List<ReferralContact> = emptyList(),
        val tele2Contacts: List<ReferralContact> = emptyList(),
        val isContactsDialogOpen: Boolean = false,
        val filterQuery: String = ""
    )

    data class ViewEffectError(
        val throwable: Throwable,
        val message: String
    ) : ViewEffect()
}
