/*
 * A drawer panel that filters a ticket list by status and sets its sort order, reporting choices
 * through FilterListener. Status chips sit in a wrapping flexbox list and sort options in a
 * single-select vertical list. When the assigned drawer opens, the selection is snapshotted, and
 * closing without Filter restores that snapshot. Filter reports the selection, closes the drawer
 * and marks it applied. Callers fill statuses with setAvailableFilters and may preselect with
 * setSelectedFilters, while clearFilters resets statuses and reports at once.
 */
package lv.tele2.app.ui.customersupport.ticketlist

import app.ui.filter.FilterAdapter
import app.ui.filter.SingleSelectAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.npdconcept.android.tele2.postpaid.R
import app.binding.OrderFilterBinding
import app.shop.filters.FilterScope
import app.shop.filters.SelectableFilter
import lv.tele2.app.entities.customersupport.TicketStatus
import app.support2.FilterButtonDelegate
import app.support2.SelectedFilters
import app.support2.TicketSortOrder

class TicketFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface FilterListener {
        fun onFiltersCleared()
        fun onFiltersApplied(filters: SelectedFilters)
    }

    companion object {
        private val defaultSortOrder = TicketSortOrder.NEWEST_FIRST
    }

    private val binding = OrderFilterBinding.bind(inflate(context, R.layout.view_ticket_filters, this))

    /**
     * At init, drawerLayout is still null, so the call in setupViews does nothing and the listener
     * is attached here instead.
     */
    var drawerLayout: DrawerLayout? = null
        set(value) { field = value; value?.addDrawerListener(drawerListener) }
    var filterListener: FilterListener? = null

    private val statusAdapter = FilterAdapter<TicketStatus>(
        context = context,
        selectedTextColor = R.color.White,
        unselectedTextColor = R.color.textSecondaryColor
    )
    /**
     * The click callback is empty; the chosen order is read on demand through selectedItem.
     */
    private val sortAdapter = SingleSelectAdapter<TicketSortOrder>({ }, FilterButtonDelegate)
    private val sortOptions = listOf(
        TicketSortOrder.NEWEST_FIRST,
        TicketSortOrder.OLDEST_FIRST
    )
    /**
     * This is lazy, so the string lookup waits until first use. The single All entry, with UNKNOWN
     * status and ALL scope, heads every status list built here.
     */
    private val filterListDefault: List<SelectableFilter<TicketStatus>> by lazy {
        listOf(
            SelectableFilter(
                context.getString(R.string.customer_support_ticket_filter_all),
                TicketStatus.UNKNOWN,
                FilterScope.ALL
            )
        )
    }

    /**
     * This flag records that Filter was pressed during the current open. savedFilters holds the
     * selection taken on open or after Clear, and is null until then.
     */
    private var filtersApplied = false
    private var savedFilters: SelectedFilters? = null

    init {
        setupViews()
    }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            // Snapshot taken on every open (Clear replaces it); filtersApplied is reset so that
            // closing without pressing Filter reverts to the snapshot.
            savedFilters = selectedFilters
            filtersApplied = false
        }

        override fun onDrawerClosed(drawerView: View) {
            if (!filtersApplied) {
                restoreSavedFilters()
            }
        }
    }

    /**
     * With no snapshot yet, statuses are emptied and the sort falls back to NEWEST_FIRST.
     */
    private fun restoreSavedFilters() {
        statusAdapter.selectFilters(savedFilters?.statuses ?: emptyList())
        sortAdapter.selectItem(savedFilters?.ordering ?: defaultSortOrder)
    }

    private fun setupViews() {
        drawerLayout?.addDrawerListener(drawerListener)

        // Until setAvailableFilters runs, only the All entry is offered.
        statusAdapter.items = filterListDefault
        sortAdapter.items = sortOptions
        statusAdapter.resetSelection()

        with(binding) {
            recyclerStatuses.adapter = statusAdapter
            recyclerStatuses.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)

            recyclerOrdering.adapter = sortAdapter
            recyclerOrdering.layoutManager = LinearLayoutManager(context)

            // Clear leaves the drawer open and sets no applied flag, but takes the cleared selection
            // as the snapshot, so closing it without Filter restores the cleared state.
            buttonClear.setOnClickListener {
                statusAdapter.resetSelection()
                sortAdapter.selectItem(defaultSortOrder)
                savedFilters = selectedFilters
                filterListener?.onFiltersCleared()
            }

            // closeDrawer animates by default, so onDrawerClosed runs after the flag is set and
            // the applied selection is kept rather than reverted.
            buttonFilter.setOnClickListener {
                filterListener?.onFiltersApplied(selectedFilters)
                drawerLayout?.closeDrawer(Gravity.LEFT)
                filtersApplied = true
            }
        }

        // NEWEST_FIRST becomes the starting sort once the adapter has its items.
        sortAdapter.selectItem(defaultSortOrder)
    }

    /**
     * This is rebuilt from the adapters on every read, and a missing sort selection reads as
     * NEWEST_FIRST.
     */
    private val selectedFilters: SelectedFilters
        get() = SelectedFilters(
            statuses = statusAdapter.getSelectedFilters(),
            ordering = sortAdapter.selectedItem ?: defaultSortOrder
        )

    /**
     * Unlike Clear, this keeps the sort order, leaves the snapshot untouched and reports through
     * onFiltersApplied.
     */
    fun clearFilters() {
        statusAdapter.resetSelection()
        filterListener?.onFiltersApplied(selectedFilters)
    }

    /**
     * This replaces the whole item list with All first, then one entry per given status in the
     * given order. An empty list leaves only All.
     */
    fun setAvailableFilters(statuses: List<TicketStatus>) {
        val filters = filterListDefault + statuses.map {
            SelectableFilter.createFromTicketStatus(it, resources)
        }
        statusAdapter.items = filters
    }

    /**
     * Selection changes made here are not reported to filterListener.
     */
    fun setSelectedFilters(filters: List<TicketStatus>) {
        statusAdapter.selectFilters(filters)
    }
}
