package app.home

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.StatefulAdapter
import app.dashboard.OverviewController
import app.marketing.MarketingMessagesFragment
import app.services.SelectedFilters
import app.services.ServicesFragment
import app.eshop.EShopCategoriesController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.npdconcept.android.tele2.postpaid.R
import invoice2.InvoicesFragment

/**
 * Pages of the home pager: one child router of the host controller per tab, each with the tab's
 * root screen. The deep-link destination goes to the overview and services roots, the shop
 * filters to the store root.
 */
class HomePagerAdapter(
    private val host: Controller,
    private val navigateScreen: HomeDestination?,
    private val filters: SelectedFilters?,
    eshopPushNotification: Boolean
) : RecyclerView.Adapter<HomePagerAdapter.PageHolder>(), StatefulAdapter {

    private var tabs: List<HomeTab> = HomeTab.values().toList()
    private val routers = HashMap<HomeTab, Router>()

    class PageHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    fun setTabs(tabs: List<HomeTab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun tabAt(position: Int): HomeTab? = tabs.getOrNull(position)

    fun tabIndex(tab: HomeTab): Int = tabs.indexOf(tab)

    /** Null until the page at this position has been shown once. */
    fun getRouter(position: Int): Router? = tabAt(position)?.let { routers[it] }

    fun notifyAllChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = tabs.size

    /**
     * Every page stays cached instead of being recycled into another tab's page: a tab's router
     * keeps the container it was first hosted in, so a recycled container would leave it blank.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setItemViewCacheSize(HomeTab.values().size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageHolder(container)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val tab = tabs[position]
        // Each tab keeps one container id, so its child router is found again after the view
        // is recreated.
        holder.container.id = containerId(tab)
        val router = host.getChildRouter(holder.container, tab.name)
        routers[tab] = router
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(rootController(tab)))
        }
    }

    private fun rootController(tab: HomeTab): Controller = when (tab) {
        HomeTab.OVERVIEW -> OverviewController(navigateScreen ?: HomeDestination.NONE)
        HomeTab.INVOICE -> InvoicesFragment()
        HomeTab.MARKETING -> MarketingMessagesFragment()
        HomeTab.STORE -> EShopCategoriesController(filters)
        HomeTab.SERVICES -> ServicesFragment(navigateScreen ?: HomeDestination.NONE)
    }

    private fun containerId(tab: HomeTab): Int = when (tab) {
        HomeTab.OVERVIEW -> R.id.home_page_overview
        HomeTab.INVOICE -> R.id.home_page_invoice
        HomeTab.MARKETING -> R.id.home_page_marketing
        HomeTab.STORE -> R.id.home_page_store
        HomeTab.SERVICES -> R.id.home_page_services
    }

    /**
     * The routers' own state is saved by the host controller; the adapter keeps the tab list.
     */
    override fun saveState(): Parcelable = Bundle().apply {
        putStringArrayList(KEY_TABS, ArrayList(tabs.map { it.name }))
    }

    override fun restoreState(savedState: Parcelable) {
        val names = (savedState as? Bundle)?.getStringArrayList(KEY_TABS) ?: return
        setTabs(names.map { HomeTab.valueOf(it) })
    }

    companion object {
        private const val KEY_TABS = "home_pager_tabs"
    }
}
