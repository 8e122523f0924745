/*
 * Loads support tickets page by page, fetching notifications with the first page, and keeps every
 * loaded ticket in one list that can be filtered and re-sorted. Network results pass through
 * RxJava and are posted to events, while filter results go to filteredTickets. The state
 * MediatorLiveData forwards both, so the screen observes a single stream, and load errors are
 * written to state directly. Unread tab counts are kept in a separate StateFlow. The distinct
 * statuses of the loaded tickets are published as the available status filters.
 */
package lv.tele2.app.ui.customersupport.ticketlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.support2.SelectedFilters
import app.support2.SupportTicketItem
import app.support2.TabCounts
import app.support2.TicketSortOrder

import io.reactivex.Single
import disposables.CompositeDisposable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import lv.tele2.app.entities.customersupport.PagingResponse
import lv.tele2.app.entities.customersupport.SupportTicketsPage
import lv.tele2.app.entities.customersupport.TicketStatus

import support.SupportTicketsModel

import timber.log.Timber

class TicketListViewModel(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    shouldLoadFirstPage: Boolean = true,
) : ViewModel() {

    companion object {
        private val DEFAULT_ORDERING = TicketSortOrder.NEWEST_FIRST

        /**
         * Counts the items whose isRead is false, for the tab badges.
         */
        fun List<SupportTicketItem>.countUnread(): Int = count { !it.isRead }

        fun sortTickets(
            tickets: List<SupportTicketItem>,
            ordering: TicketSortOrder
        ): List<SupportTicketItem> {
            // sortedWith is stable, so tickets with equal dates keep their incoming order.
            return when (ordering) {
                TicketSortOrder.NEWEST_FIRST -> tickets.sortedWith(NewestFirstComparator())
                TicketSortOrder.OLDEST_FIRST -> tickets.sortedWith(OldestFirstComparator())
            }
        }

        private class OldestFirstComparator : Comparator<SupportTicketItem> {
            override fun compare(o1: SupportTicketItem, o2: SupportTicketItem): Int {
                // compareValues orders a null date before any non-null one, so null dates come
                // first here and last in NewestFirstComparator.
                return compareValues(o1.date, o2.date)
            }
        }

        private class NewestFirstComparator : Comparator<SupportTicketItem> {
            override fun compare(o1: SupportTicketItem, o2: SupportTicketItem): Int {
                return compareValues(o2.date, o1.date)
            }
        }
    }

    data class FilteredTickets(
        val tickets: List<SupportTicketItem>,
        val isFilterApplied: Boolean
    )

    /**
     * Only stored and returned through setCurrentPage and getCurrentPage, and never used for
     * paging requests, which go through pagingResponse.
     */
    private var currentPage = 0

    // Paging state of the most recently loaded page
    private var pagingResponse: PagingResponse? = null

    private val state = MediatorLiveData<TicketListState>()
    private val statusFilters = MutableLiveData<List<TicketStatus>>(emptyList())

    private val filteredTickets = MutableLiveData<FilteredTickets>()
    private val events = MutableLiveData<TicketListState>()

    private var ordering: TicketSortOrder = DEFAULT_ORDERING
    /**
     * Every ticket loaded so far across all pages, in arrival order; filters are always applied to
     * this list.
     */
    private var tickets: List<SupportTicketItem> = emptyList()
    private var notifications = emptyList<SupportTicketItem>()

    // Maintain a separate set of counts that can be updated separately from the main state
    private val uiStateFlow = MutableStateFlow(TabCounts(0, 0))

    private val disposables = CompositeDisposable()

    /**
     * Page after the last loaded one, for example 3 when pageNo is 2, or 1 before any page has
     * loaded.
     */
    private fun nextPageNumber(): Int = (pagingResponse?.pageNo ?: 0) + 1

    private fun updateStatusFilters(result: List<SupportTicketItem>) {
        // Appends rather than replaces, so the list grows with each loaded page, and the status
        // list below covers all of them.
        tickets = tickets + result
        statusFilters.value = tickets
            .map { it.status }
            .distinctBy { it.name }
    }

    fun observeUiState(): StateFlow<TabCounts> = uiStateFlow.asStateFlow()

    fun getCurrentPage(): Int = currentPage

    fun getState(): LiveData<TicketListState> = state

    fun loadFirstPage() {
        // Once the stored page reports itself as the last, further calls do nothing.
        if (pagingResponse?.isLastPage == true) {
            return
        }

        disposables.add(
            Single
                .zip(
                    useCase.getSupportTicketsPage(1),
                    useCase.getNotifications()
                ) { result: SupportTicketsPage, notifications: List<SupportTicketItem> ->
                    result to notifications
                }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    // doOnSubscribe runs on the thread that calls subscribe, so Loading is posted
                    // before the request starts.
                    events.value = TicketListState.Loading
                }
                .subscribe(
                    { (result, notifications) ->
                        pagingResponse = result.page
                        val updatedTickets = sortTickets(result.tickets, ordering)
                        // Notifications are always sorted newest first, whatever ordering the user
                        // has chosen.
                        val updatedNotifications = sortTickets(notifications, TicketSortOrder.NEWEST_FIRST)
                        this.notifications = updatedNotifications
                        events.value = TicketListState.Success(
                            tickets = updatedTickets,
                            notifications = updatedNotifications,
                            isLastPage = result.isLastPage
                        )
                        // Tab counts change only here, so pages loaded later by loadNextPage do
                        // not change them.
                        uiStateFlow.value = TabCounts(
                            tickets = result.tickets.countUnread(),
                            notifications = notifications.countUnread()
                        )
                        updateStatusFilters(updatedTickets)
                    },
                    {
                        // Errors skip events and go straight to state.
                        Timber.d(it)
                        state.value = TicketListState.Error(
                            error = it,
                            message = errorHandler.toErrorMessage(it).message
                        )
                    }
                )
        )
    }

    fun loadNextPage() {
        disposables.add(
            useCase
                .getSupportTicketsPage(nextPageNumber())
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    // Each new page is sorted on its own and sent alone in
                    // SuccessLoadedMoreTickets, so the screen appends it to what it already shows.
                    events.value = TicketListState.LoadingMore
                }
                .subscribe(
                    { result ->
                        pagingResponse = result.page
                        val updatedTickets = sortTickets(result.tickets, ordering)
                        events.value = TicketListState.SuccessLoadedMoreTickets(
                            tickets = updatedTickets,
                            isLastPage = result.isLastPage
                        )
                        updateStatusFilters(updatedTickets)
                    },
                    {
                        Timber.d(it)
                        state.value = TicketListState.Error(
                            error = it,
                            message = errorHandler.toErrorMessage(it).message
                        )
                    }
                )
        )
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    init {
        // The first load starts before the sources are added; because events keeps its latest
        // value, state still receives it once the sources are connected and state is observed.
        if (shouldLoadFirstPage) loadFirstPage()

        state.addSource(filteredTickets) {
            state.value = if (it.isFilterApplied) {
                TicketListState.SuccessFiltered(it.tickets)
            } else {
                TicketListState.Success(
                    tickets = it.tickets,
                    notifications = notifications,
                    isLastPage = pagingResponse?.isLastPage != false
                )
            }
        }

        // Loading, LoadingMore and load results reach the screen through this forwarding.
        state.addSource(events) {
            state.value = it
        }
    }


    /**
     * Sorts by the default ordering but leaves the ordering field unchanged, so later page loads
     * and filterByStatus keep the last ordering set through applyFilters.
     */
    fun resetFilters() {
        filteredTickets.value = FilteredTickets(
            tickets = sortTickets(tickets, DEFAULT_ORDERING),
            isFilterApplied = false
        )
    }

    fun applyFilters(filters: SelectedFilters) {
        ordering = filters.ordering

        // With no statuses selected, every loaded ticket is kept and the result is published as an
        // unfiltered Success rather than SuccessFiltered.
        val result = when {
            filters.statuses.isEmpty() -> {
                tickets
            }
            else -> {
                tickets.filter {
                    // Matching uses TicketStatus equality, for example selecting one status keeps
                    // only tickets whose status equals it.
                    filters.statuses.contains(it.status)
                }
            }
        }

        filteredTickets.value = FilteredTickets(
            tickets = sortTickets(result, filters.ordering),
            isFilterApplied = filters.statuses.isNotEmpty()
        )
    }

    fun filterByStatus(filters: List<TicketStatus>) {
        // Keeps the current ordering and replaces only the status selection.
        applyFilters(
            SelectedFilters(
                ordering = ordering,
                statuses = filters
            )
        )
    }

    fun getStatusFilters(): LiveData<List<TicketStatus>> = statusFilters

    override fun onCleared() {
        // Disposes pending requests so their callbacks do not post to the LiveData after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
