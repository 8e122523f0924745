/*
 * Shows the customer-support screen as a dialog with two lists, tickets and notifications,
 * switched by a Compose tab row, plus a drawer for filtering tickets by status. onCreateView
 * injects dependencies, obtains the view model and inflates the binding, then setupUi builds the
 * adapters and listeners before observeViewModel subscribes. Ticket-list states from the view
 * model update the header, ticket, notification and load-more footer adapters. Filter choices from
 * the drawer or from removing a status chip flow back to the view model. The binding exists only
 * between onCreateView and onDestroyView.
 */
package lv.tele2.app.ui.customersupport.ticketlist

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppTheme
import app.ui.composecommon.TabRowWithBadges
import app.base.BaseDialogController
import app.binding.SupportCenterBinding
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.customersupport.SupportItemType
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory
import app.support.TicketCategoriesFragment
import ticketdetails.TicketDetailsController
import app.support2.LoadMoreAdapter
import app.support2.SelectedFilters
import app.support2.TicketListAdapter
import app.support2.TicketListHeaderAdapter
import app.support2.TicketListViewModelFactory
import app.support2.TicketStatusFilterAdapter
import java.lang.ref.WeakReference

class SupportCenterController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: TicketListViewModelFactory

    private lateinit var viewModel: TicketListViewModel

    private var binding: SupportCenterBinding? = null
    /**
     * Throws if read after onDestroyView has cleared binding, so it must only be used while the
     * view exists.
     */
    private val requireBinding: SupportCenterBinding get() = binding!!

    private lateinit var adapterSelectedFilters: TicketStatusFilterAdapter
    private lateinit var adapterTickets: TicketListAdapter
    private lateinit var adapterNotifications: TicketListAdapter
    private lateinit var adapterHeader: TicketListHeaderAdapter
    private lateinit var adapterTicketsFooter: LoadMoreAdapter
    private lateinit var concatAdapter: ConcatAdapter

    private lateinit var typefaceBold: Typeface
    private lateinit var typefaceRegular: Typeface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection has to come first because viewModelFactory is lateinit and is read in the next
        // statement.
        Tele2App.getAppComponent(activity).inject(this)
        // The store owner holds this controller only through a WeakReference, so it does not keep
        // the controller reachable by itself.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        ).get(TicketListViewModel::class.java)
        binding = SupportCenterBinding.inflate(inflater, container, false)

        // getFont results are force-unwrapped, so a font that fails to load throws here.
        typefaceBold = ResourcesCompat.getFont(container.context, R.font.tele2slab_bold)!!
        typefaceRegular = ResourcesCompat.getFont(container.context, R.font.tele2slab_regular)!!

        // setupUi must run before observeViewModel because the observer callbacks write to the
        // lateinit adapters that setupUi creates.
        setupUi()
        observeViewModel()

        return requireBinding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // After this, any path that reaches requireBinding throws until the next onCreateView.
        binding = null
    }

    private fun observeViewModel() = with(viewModel) {
        getState().observe(
            this@SupportCenterController,
            Observer { ticketState ->
                when (ticketState) {
                    is TicketListState.Loading -> {
                        // While loading, the content is hidden and the header's hasTickets is
                        // true; Success later sets it back to false.
                        onHide()
                        adapterHeader.hasTickets = true
                    }
                    is TicketListState.Error -> {
                        onShow()
                        // An error makes the content visible again so the error can be shown.
                        showError(ticketState.error, ticketState.message)
                    }
                    is TicketListState.LoadingMore -> {
                        // The footer keeps its loading flag until a SuccessLoadedMoreTickets state
                        // clears it.
                        adapterTicketsFooter.isLoading = true
                    }
                    is TicketListState.Success -> {
                        onShow()
                        // A full success replaces both lists rather than appending to them.
                        adapterTickets.replaceItems(ticketState.tickets)
                        adapterNotifications.replaceItems(ticketState.notifications)
                        adapterHeader.hasTickets = false
                        // The create button shows only when at least one ticket is returned.
                        adapterHeader.showCreateButton = ticketState.tickets.isNotEmpty()
                        // Footer paging follows isLastPage: false gives hasMore true, so another
                        // page can be requested.
                        adapterTicketsFooter.hasMore = !ticketState.isLastPage
                    }
                    is TicketListState.SuccessFiltered -> {
                        onShow()
                        // Filtered results turn off load-more.
                        adapterTicketsFooter.hasMore = false
                        adapterTickets.replaceItems(ticketState.tickets)
                    }
                    is TicketListState.SuccessLoadedMoreTickets -> {
                        adapterTicketsFooter.isLoading = false
                        adapterTicketsFooter.hasMore = !ticketState.isLastPage
                        // Added pages are appended to the existing tickets, unlike Success, which
                        // replaces them.
                        adapterTickets.addItems(ticketState.tickets)
                    }
                }
            }
        )

        getStatusFilters().observe(this@SupportCenterController, Observer {
            // Status options come from the view model, and the drawer offers only those.
            requireBinding.filtersView.setAvailableFilters(it)
        })
    }

    private fun setupUi() = with(requireBinding) {
        // Tapping a ticket opens its details as a TICKET on a new stacked router; notifications
        // below do the same with the NOTIFICATION type.
        adapterTickets = TicketListAdapter {
            val ticketDetailsController = TicketDetailsController(
                id = it.srNumber,
                type = SupportItemType.TICKET,
                showStatus = it.isStatusVisible
            )
            router.pushController(RouterFactory.createStackedRouter(ticketDetailsController))
        }

        adapterNotifications = TicketListAdapter {
            val ticketDetailsController = TicketDetailsController(
                id = it.srNumber,
                type = SupportItemType.NOTIFICATION,
                showStatus = it.isStatusVisible
            )
            router.pushController(RouterFactory.createStackedRouter(ticketDetailsController))
        }

        // Removing a chip keeps the drawer selection, the view model filter and the header label
        // in step with the remaining statuses. The lambda refers to adapterSelectedFilters, which
        // is assigned by the time it runs.
        adapterSelectedFilters = TicketStatusFilterAdapter {
            adapterSelectedFilters.removeItem(it)
            filtersView.setSelectedFilters(adapterSelectedFilters.items)
            viewModel.filterByStatus(adapterSelectedFilters.items)
            adapterHeader.showFiltersLabel = adapterSelectedFilters.items.isNotEmpty()
        }

        // The header receives the chip adapter, and its action opens the ticket categories screen.
        adapterHeader = TicketListHeaderAdapter(adapterSelectedFilters) {
            router.pushController(RouterFactory.createStackedRouter(TicketCategoriesFragment()))
        }

        // The first argument handles load-more taps. The second opens the help link, and
        // activity!! throws if the controller is detached.
        adapterTicketsFooter = LoadMoreAdapter(RefreshAction(this)) {
            val url = getString(R.string.more_btn_help_link)
            ExternalIntentLauncher.openUrl(activity!!, url) { } // ignore error
        }

        // The header, ticket and footer adapters appear in this order in the single ticket list.
        concatAdapter = ConcatAdapter(adapterHeader, adapterTickets, adapterTicketsFooter)
        recyclerActiveTickets.adapter = concatAdapter
        recyclerActiveTickets.layoutManager = LinearLayoutManager(activity)

        recyclerNotifications.adapter = adapterNotifications
        recyclerNotifications.layoutManager = LinearLayoutManager(activity)

        buttonFilters.setOnClickListener { openDrawer(this, buttonFilters) }
        filtersView.drawerLayout = drawerLayout
        filtersView.filterListener = object : TicketFiltersView.FilterListener {
            // Clearing empties the chips, resets the view model filters and hides the label.
            override fun onFiltersCleared() {
                adapterSelectedFilters.clear()
                viewModel.resetFilters()
                adapterHeader.showFiltersLabel = false
            }

            override fun onFiltersApplied(selectedFilters: SelectedFilters) {
                adapterSelectedFilters.replaceItems(selectedFilters.statuses)
                viewModel.applyFilters(selectedFilters)
                // The label depends only on statuses, so it stays hidden when other selected
                // filters exist but no status is chosen.
                adapterHeader.showFiltersLabel = selectedFilters.statuses.isNotEmpty()
            }
        }

        requireBinding.composeTabs.setContent {
            val context = requireBinding.root.context
            val newComposeTabView = ComposeView(context)
            // The selected tab starts from the view model's page and is then held in remembered
            // state; the badge counts follow observeUiState.
            val currentPage = remember { mutableStateOf(viewModel.getCurrentPage()) }
            val uiState = viewModel.observeUiState().collectAsState()

            newComposeTabView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            AppTheme {
                // Page 0 shows tickets and the filter button; page 1 shows notifications. For
                // example, choosing page 1 while adapterNotifications has 0 items also shows the
                // empty-notifications container.
                TabRowWithBadges(
                    selectedIndex = currentPage.value,
                    onTabSelected = { page ->
                        viewModel.setCurrentPage(page)
                        recyclerActiveTickets.isVisible = page == 0
                        recyclerNotifications.isVisible = page == 1
                        buttonFilters.isVisible = page == 0
                        containerNoNotifications.isVisible = page == 1 && adapterNotifications.itemCount == 0

                        currentPage.value = page
                    },
                    tabNames = listOf(
                        stringResource(R.string.customer_support_tab_tickets),
                        stringResource(R.string.customer_support_tab_notification)
                    ),
                    counts = listOf(
                        uiState.value.tickets,
                        uiState.value.notifications
                    )
                )
            }
        }

        return@with
    }

    override fun handleBack(): Boolean {
        // Back closes an open filter drawer and consumes the event; otherwise the base controller
        // handles it.
        return if (requireBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            requireBinding.drawerLayout.closeDrawer(Gravity.LEFT)
            true
        } else {
            super.handleBack()
        }
    }

    private fun openDrawer(
        binding: SupportCenterBinding,
        button: View
    ) = binding.drawerLayout.openDrawer(Gravity.LEFT)

    /**
     * Handles the footer's load-more action, using the binding passed in at setup.
     */
    private inner class RefreshAction(
        private val binding: SupportCenterBinding
    ) : () -> Unit {
        override fun invoke() {
            // Clears the drawer filters before asking for the next page, then sets the footer to
            // loading straight away so it does not wait for a LoadingMore state.
            binding.filtersView.clearFilters()
            viewModel.loadNextPage()
            adapterTicketsFooter.isLoading = true
        }
    }

    companion object
}
