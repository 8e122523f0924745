/*
 * Shows store products in a two-column grid inside a dialog and ties it to a parent controller
 * that hosts the product filter drawer. onCreateView inflates the binding, injects dependencies,
 * works out the starting filters and category, and wires the list and the host listeners. onAttach
 * then hands the filters to the presenter, which sends results back through the EShopView methods.
 * Filter changes made in the host go straight to presenter.loadProducts, and the host's current
 * filters are saved under the same key the arguments use.
 */
package app.store.product

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import app.base.BaseDialogController
import app.binding.EshopBinding
import app.formfields.ProductFiltersContract
import app.services.SelectedFilters
import lv.tele2.app.ui.store.filters.ProductFiltersView
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.KeyboardUtils

class EShopController(b: Bundle? = null) : BaseDialogController(b), EShopView {

    /**
     * Wraps the filters in the argument bundle even when they are null; with null filters no
     * products load on first attach and categoryType stays empty.
     */
    constructor(filters: SelectedFilters?) : this(Bundle().apply {
        putParcelable(ARG_FILTER_CATEGORY, filters)
    })

    @Inject lateinit var presenter: EShopPresenter
    @Inject lateinit var externalAppIntent: ExternalIntentLauncher

    private var binding: EshopBinding? = null

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        binding = null
    }

    /**
     * Throws before onCreateView sets binding and after onDestroyView clears it, so only use it
     * from view callbacks while the view exists.
     */
    private val binding_: EshopBinding
        get() = binding!!

    private val adapter: EShopProductsAdapter
        get() = binding_.productsList.adapter as EShopProductsAdapter

    /**
     * Null when the parent controller does not implement ProductFiltersContract; every host call
     * is then skipped, so filter changes never reach the presenter.
     */
    private val filtersHost: ProductFiltersContract?
        get() = parentController as? ProductFiltersContract

    /**
     * Set once in onCreateView from the argument filters and passed unchanged to every product
     * load.
     */
    private var categoryType: String = ""
    private var filters: SelectedFilters? = null

    override fun showFilterCount(count: Int) {
        binding_.filterCount.apply {
            text = count.toString()
            isVisible = true
        }
    }

    override fun setTitle(title: String) {
        binding_.toolbarTitle.text = title
    }

    private fun setupViews(categoryType: String) {
        binding_.apply {
            productsList.apply {
                layoutManager = GridLayoutManager(activity, 2)
                adapter = EShopProductsAdapter(activity!!) {
                    AnalyticsTracker.logEventWithLabel(
                            getString(R.string.analytics_eshop_more_details),
                            getString(R.string.analytics_category_eshop_screen),
                            getString(R.string.analytics_label_sales_cta))
                    externalAppIntent.openExternalWebPage(it, activity!!.getString(R.string.store_title), activity!!)
                }
            }

            filtersButton.setOnClickListener { onFiltersClicked() }
        }

        // Every filter change from the host reloads products with the fixed categoryType and ends
        // the progress started by onFiltersClicked.
        filtersHost?.showFilterSelector(object : ProductFiltersView.FilterListener {
            override fun onFiltersChanged(filters: SelectedFilters) {
                presenter.loadProducts(filters, categoryType)
                filtersHost?.hideProgress()
            }
        })

        filtersHost?.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerOpened(drawerView: View) {
                AnalyticsTracker.logEvent(getString(R.string.analytics_eshop_filters), getString(R.string.analytics_category_eshop_screen))
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Each close of the drawer asks the host to clear its filters.
            override fun onDrawerClosed(drawerView: View) {
                filtersHost?.clearFilters()
            }
        })

        // Pushes the resolved starting filters into the host, so the drawer shows the same filters
        // the presenter loads with on attach.
        filters?.let { filtersHost?.setFilters(it) }

        binding_.navigationButton.setOnClickListener { onCloseClicked() }
    }

    override fun showResultCount(count: Int) {
        binding_.resultCount.apply {
            // With count 3 the text is "3" and the results string, joined by one space.
            text = "%s %s".format(count, getString(R.string.shop_filter_results))
            isVisible = true
        }
    }

    override fun hideFilterCount() {
        binding_.filterCount.isGone = true
    }

    override fun showProducts(products: List<ProductListItem>) {
        adapter.items = products
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, but the presenter loads products from these filters only on its
        // first attach.
        presenter.attach(this, filters, categoryType)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
        // Ends any progress still shown by onFiltersClicked once the view leaves the screen.
        filtersHost?.hideProgress()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Saves the host's current filters rather than the field, so changes made in the drawer
        // survive recreation; nothing is written when there is no host or it has no filters.
        filtersHost?.getFilters()?.let { bundle.putParcelable(ARG_FILTER_CATEGORY, it) }
        super.onSaveInstanceState(bundle)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restored filters go into the field, which onCreateView uses when the view state holds
        // none.
        filters = savedInstanceState.getParcelable<Parcelable>(ARG_FILTER_CATEGORY) as? SelectedFilters
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        filtersHost?.getFilters()?.let { outState.putParcelable(ARG_FILTER_CATEGORY, it) }
        super.onSaveViewState(view, outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = EshopBinding.inflate(inflater, container, false)

        // Has to run before onAttach, which calls the presenter, and before any list click, which
        // uses externalAppIntent.
        Tele2App.appComponent(activity).inject(this)

        // First non-null wins: filters from onSaveViewState, then the field (from
        // onRestoreInstanceState or an earlier view), then the constructor arguments.
        filters = savedViewState?.getParcelable<Parcelable>(ARG_FILTER_CATEGORY) as? SelectedFilters
                ?: filters
                ?: args.getParcelable<Parcelable>(ARG_FILTER_CATEGORY) as? SelectedFilters
        // Read only from the arguments: deviceTypes [phones, tablets] gives phones, while null
        // filters or an empty list give an empty string.
        categoryType = (args.getParcelable<Parcelable>(ARG_FILTER_CATEGORY) as? SelectedFilters)?.run { deviceTypes.firstOrNull() }.orEmpty()
        filtersHost?.setSearchQuery(categoryType)

        setupViews(categoryType)

        return binding_.root
    }

    private fun onFiltersClicked() {
        filtersHost?.showProgress()
    }

    private fun onCloseClicked() {
        KeyboardUtils.hideKeyboard(activity)
        router.popCurrentController()
    }

    companion object {
        private const val ARG_FILTER_CATEGORY = "key_filters"
    }
}
