/*
 * Runs the home screen: a ViewPager2 of tabs, each page owning a Conductor router, kept in step
 * with a bottom navigation bar, plus a side drawer menu and a product filters drawer.
 * LoginPresenter drives it through the LoginView callbacks: onAttach passes the launch arguments
 * to onLoginSuccess, and answers come back as displayTabs, showHomeTab, showDeepLink and
 * showContent. currentPosition is the shared record of the shown page and is saved and restored
 * across recreation. pagerAdapter and _binding exist only from onCreateView to onDestroyView, and
 * every registration made in onAttach is undone in onDetach. Drawer menu buttons push screens onto
 * the current tab's router or ask posLoader for the PosList.
 */
package app.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountStore
import app.base.BaseDialogController
import app.binding.HomeBinding
import app.ui.contactinformation.ContactInformationController
import app.events.NavMenuVisibilityEvent
import app.events2.EventSubscriptions
import app.events2.OffsetListener
import app.events2.PopupDialog
import app.formfields.ProductFiltersContract
import app.language.ErrorMessageMapper
import app.language2.LanguageFragment
import app.numbers.MyNumbersFragment
import app.poslist.PosListFragment
import app.poslist.PosListLoader
import app.services.SelectedFilters
import settings.LogoutHandler
import app.simcard.ordersuccess.SimCardController
import app.ui.loginoptions.LoginOptionsFragment
import auth.password.ChangePasswordFragment
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import io.ConsentsFragment
import javax.inject.Inject
import keyboard.KeyboardListeners
import keyboard.KeyboardWatcher
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController
import lv.tele2.app.ui.prisatra.main.PrisaTraController
import lv.tele2.app.ui.store.filters.ProductFiltersView
import lv.tele2.app.ui.widget.drawer.DrawerCloseListener
import lv.tele2.app.ui.widget.drawer.DrawerMenuItem
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemHeader
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuListener
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory
import referral.ReferralController
import theme.ThemeController

/**
 * Acts as the presenter's LoginView, the PosListLoader's view, the drawer's listeners and the
 * ProductFiltersContract host, so each of those collaborators calls back into this one controller.
 */
class HomeController(bundle: Bundle) : BaseDialogController(bundle),
    BottomNavigationView.OnNavigationItemSelectedListener, LoginView, DrawerCloseListener, DrawerMenuListener,
    PosListLoader.PosListLoaderView, ProductFiltersContract {

    /**
     * Set only when setupListeners registers a keyboard watcher, and unregistered in onDetach.
     */
    private var softInputListener: KeyboardWatcher? = null
    /**
     * Backing field for binding; assigned in onCreateView and cleared last in onDestroyView.
     */
    private var _binding: HomeBinding? = null
    @Inject
    lateinit var homePresenter: LoginPresenter
    @Inject
    lateinit var posLoader: PosListLoader
    @Inject
    lateinit var rxRelay: EventBus
    @Inject
    lateinit var errorHandler: ErrorMessageMapper
    @Inject
    lateinit var appRouter: AccountStore
    /**
     * Built in setupView and nulled in onDestroyView; the many !! uses on it assume a live view.
     */
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Index of the shown pager page. It is kept in step by the page callback, by jump and by
     * onRestoreInstanceState, and saved by onSaveViewState and onSaveInstanceState.
     */
    var currentPosition = 0
        private set
    /**
     * Read eagerly with a plain cast, so a value of another type in the bundle throws
     * ClassCastException at construction, while the lazy as? casts below yield null instead.
     */
    private val openScreen = bundle.getSerializable(KEY_OPEN_SCREEN) as HomeTab?
    private val navigateScreen: HomeDestination? by lazy {
        bundle.getSerializable(NAVIGATE_TO_SCREEN) as? HomeDestination
    }
    private val disposables = CompositeDisposable()
    private val filtersArgument: SelectedFilters? by lazy {
        bundle.getParcelable<Parcelable>(KEY_FILTERS) as? SelectedFilters
    }
    /**
     * Read from args rather than the constructor bundle parameter.
     */
    private val eshopPushNotification by lazy { args.getBoolean(KEY_IS_ESHOP_PUSH_NOTIFICATION) }
    private val url: String? by lazy { args.getString(KEY_URL) }
    /**
     * Remembered visibility that onAttach applies to the new bar; only setBottomNavVisible changes
     * it, the keyboard watcher does not.
     */
    private var bottomNavVisible = true
    /**
     * Recomputed on each read, so it follows currentPosition as soon as the page callback updates
     * it.
     */
    private val currentRouter
        get() = getRouterAt(currentPosition)
    /**
     * Requires pagerAdapter, which onDestroyView sets to null. currentRouter must not be read between onDestroyView and
     * the next onCreateView.
     */
    private fun getRouterAt(position: Int): Router? = with(binding) { pagerAdapter!!.getRouter(position) }

    /**
     * Reads the pager itself rather than currentPosition, so it needs the binding.
     */
    val currentPageIndex
        get() = binding.viewPager.getCurrentItem()
    /**
     * Tab at the pager's current index, looked up in the adapter.
     */
    val currentPage
        get() = pagerAdapter?.tabAt(currentPageIndex)

    /**
     * Non-null only from onCreateView until onDestroyView. Any access outside that window throws.
     */
    private val binding
        get() = _binding!!

    /**
     * Order matters: setView comes before onLoginSuccess so the presenter's answers find this
     * view, and the subscriptions are added again on each attach because onDetach cleared them.
     */
    override fun onAttach(view: View) = with(binding) {
        super.onAttach(view)
        homePresenter.setView(this@HomeController)
        homePresenter.onLoginSuccess(openScreen, navigateScreen, url)
        posLoader.attachView(this@HomeController)
        // The view may be new since the last attach, so the remembered visibility is applied
        // again.
        bottomNavigationView.setVisibility(if (bottomNavVisible) View.VISIBLE else View.GONE)
        setupListeners()
        subscribeToRefresh()
        val menu = bottomNavigationView.getMenu()
        // Titles are set from string resources each attach, which lets a language change show on
        // the next attach.
        updateMenuTitles(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        saveViewState: Bundle?
    ): View {
        // Injection happens on every view creation and must precede any use of the lateinit
        // fields, including in onAttach.
        Tele2App.getAppComponent(activity).inject(this)
        // attachToParent is false; the returned root is attached by the framework.
        _binding = HomeBinding.inflate(inflater, container, false)
        setupView(saveViewState)
        return binding.root
    }

    /**
     * Sets system bar colours, creates the adapter and pager, restores saved pager state, then
     * wires both drawers.
     */
    private fun setupView(saveViewState: Bundle?) = with(binding) {
        // Adapter state written by onSaveViewState under KEY_ADAPTER; null on first creation,
        // which skips the restore below.
        val parcelable = saveViewState?.getParcelable<Parcelable>(KEY_ADAPTER)
        val window: Window? = activity?.getWindow()
        // Both the navigation bar colour and its light or dark appearance are applied only on API
        // 26 and up; window!! requires an attached activity window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setNavigationBarColor(
                root.getResources().getColor(R.color.navigationBackgroundColor, root.context.theme)
            )
            val sysBarUtil = WindowCompat.getInsetsController(window!!, window.getDecorView())
            val resources = root.context.resources
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits; e.g. UI_MODE_NIGHT_YES
            // gives dark bars, and an undefined night mode also falls to false.
            val uiModeNumber: Int? = resources?.getConfiguration()?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // Light system bar appearance only in day mode
            val lightBars = when (uiModeNumber) {
                Configuration.UI_MODE_NIGHT_YES -> false
                Configuration.UI_MODE_NIGHT_NO -> true
                else -> false
            }
            sysBarUtil.setAppearanceLightNavigationBars(lightBars)
        }
        // The adapter must exist before setupPager, which installs it and whose page callback
        // reads it.
        pagerAdapter = HomePagerAdapter(this@HomeController, navigateScreen, filtersArgument, eshopPushNotification)
        setupPager()
        // restoreState runs before jump, and jump is posted so it runs after the pager's already
        // queued work instead of during view creation.
        if (parcelable != null) {
            pagerAdapter?.restoreState(parcelable)
            viewPager.post { jump(saveViewState) }
        }

        // This controller handles drawer entry clicks via onEntrySelected; logout goes to the
        // activity only if it is a LogoutHandler.
        drawerMenu.buttonClickedListener = this@HomeController
        drawerMenu.logoutClickedListener = View.OnClickListener {
            (activity as? LogoutHandler)?.logout()
        }
        drawerMenu.closeDrawerListener = {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
        // Locked closed, the user cannot swipe the menu open; it opens only through openDrawer.
        drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerMenu.logoutClickedListener = View.OnClickListener {
            (activity as? LogoutHandler)?.logout()
        }
        // Tells the drawer menu when it becomes visible or hidden and logs an analytics event on
        // each open.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {

            override fun onDrawerOpened(drawerView: View) {
                drawerMenu.onVisible()
                AnalyticsTracker.logEvent(
                    getString(R.string.analytics_sidebar_overview),
                    getString(R.string.analytics_category_sidebar)
                )
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerMenu.onHidden()
            }

            override fun onDrawerStateChanged(state: Int) {}

            override fun onDrawerSlide(drawerView: View, offset: Float) {}
        })
        // The filters drawer is likewise locked closed and opens only through showProgress.
        filtersDrawer.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Called only from setupView when saveViewState held adapter state, so the !! holds.
     * currentPosition is set before setCurrentItem, so when tab.position equals the stored value
     * the page callback returns early and no router is popped.
     */
    private fun jump(saveViewState: Bundle?) = with(binding) {
        currentPosition = saveViewState!!.getInt(POSITION, 0)
        val tab = HomeTab.fromPosition(currentPosition)
        // The pager index comes from tab.position, not from the raw stored int; the bottom bar
        // then shows the same tab.
        viewPager.setCurrentItem(tab.position, false)
        bottomNavigationView.setSelectedItemId(tab.menuId)
    }

    /**
     * Installs the adapter and registers the page callback that keeps currentPosition and the
     * routers in step.
     */
    private fun setupPager() = with(binding.viewPager) {
        setAdapter(pagerAdapter)
        // Swiping is off. Pages change only through the bottom navigation, showHomeTab, jump and
        // handleBack.
        setUserInputEnabled(false)
        // For the first 1000 ms pages up to two away are created as well, then the limit returns
        // to the ViewPager2 default.
        setOffscreenPageLimit(2)
        postDelayed(
            {
                setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
            },
            1000
        )
        // The only place that moves currentPosition forward when the pager changes page outside
        // jump and onRestoreInstanceState.
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the page already recorded does nothing, so repeated or restored
                // selections neither notify listeners nor pop a router.
                if (currentPosition == position) return
                val oldPosition = currentPosition
                currentPosition = position
                // Every tab's router is visited, not only the old and new ones. Only top
                // controllers that are OffsetListeners and for which isAttached() holds are notified.
                for (i in 0 until pagerAdapter!!.itemCount) {
                    val router = pagerAdapter!!.getRouter(i)
                    if (router != null && router.backstack.isNotEmpty()) {
                        // Index of the top entry; e.g. a backstack of three entries gives pos 2.
                        val pos = router.backstackSize - 1
                        val controller = router.backstack.get(pos).controller
                        // Listeners receive both the old and the new index, e.g. (0, 2) when
                        // moving from the first page to the third.
                        if (controller.isAttached && controller is OffsetListener) {
                            controller.onOffsetChanged(oldPosition, currentPosition)
                        }
                    }
                }
                // After the listeners have been notified, the router of the page being left gets
                // the same popToRoot call as a tab switch in applyBackStackState.
                pagerAdapter!!.getRouter(oldPosition)?.popToRoot(SimpleSwapChangeHandler())
            }
        })
        // Taps on the bottom bar are handled by onNavigationItemSelected below.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this@HomeController)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean = with(binding) {
        // When isAttached() is false the selection is refused. Otherwise true is returned for every item
        // id, including ids with no branch.
        if (!isAttached()) return false
        // Snapshot taken before setCurrentItem so reselection can be told apart; e.g. on the tab
        // at index 1, tapping that tab again gives index == previousPosition and passes true.
        val previousPosition = currentPosition
        when (menuItem.getItemId()) {
            R.id.action_overview -> {
                AnalyticsTracker.logEvent(
                    getString(R.string.analytics_toolbar_overview),
                    getString(R.string.analytics_category_toolbar)
                )
                AnalyticsTracker.logScreen(
                    activity,
                    getString(R.string.analytics_category_overview)
                )
                val index = pagerAdapter!!.tabIndex(HomeTab.OVERVIEW)
                viewPager.setCurrentItem(index, false)
                // Reselecting the tab already shown pops to the root at once. Any other tab pops
                // with a swap.
                applyBackStackState(index == previousPosition)
            }
            R.id.action_invoices -> {
                AnalyticsTracker.logEvent(
                    getString(R.string.analytics_toolbar_invoices),
                    getString(R.string.analytics_category_toolbar)
                )
                AnalyticsTracker.logScreen(
                    activity,
                    getString(R.string.analytics_category_invoice_screen)
                )
                val index = pagerAdapter!!.tabIndex(HomeTab.INVOICE)
                viewPager.setCurrentItem(index, false)
                applyBackStackState(index == previousPosition)
            }
            R.id.action_discounts -> {
                AnalyticsTracker.logEvent(
                    getString(R.string.analytics_toolbar_komplimenti),
                    getString(R.string.analytics_category_toolbar)
                )
                AnalyticsTracker.logScreen(
                    activity,
                    getString(R.string.analytics_category_komplimenti_screen)
                )
                val index = pagerAdapter!!.tabIndex(HomeTab.MARKETING)
                viewPager.setCurrentItem(index, false)
                applyBackStackState(index == previousPosition)
            }
            // Unlike the branches above, store logs only the event, not a screen.
            R.id.action_store -> {
                AnalyticsTracker.logEvent(
                    getString(R.string.analytics_toolbar_store),
                    getString(R.string.analytics_category_toolbar)
                )
                val index = pagerAdapter!!.tabIndex(HomeTab.STORE)
                viewPager.setCurrentItem(index, false)
                applyBackStackState(index == previousPosition)
            }
            // Services logs no analytics at all.
            R.id.action_services -> {
                val index = pagerAdapter!!.tabIndex(HomeTab.SERVICES)
                viewPager.setCurrentItem(index, false)
                applyBackStackState(index == previousPosition)
            }
        }
        // Returning true lets the bar show the tapped item as selected.
        true
    }

    /**
     * Pops the router of the tab now recorded in currentPosition, without a change handler when
     * true and with SimpleSwapChangeHandler when false; a null router makes it a no-op.
     */
    private fun applyBackStackState(backStackSimple: Boolean) {
        if (backStackSimple) {
            currentRouter?.popToRoot()
        } else {
            currentRouter?.popToRoot(SimpleSwapChangeHandler())
        }
    }

    /**
     * activity!! requires an attached activity.
     */
    private fun setupListeners() {
        // Unless the window ignores the keyboard, hide the bottom navigation while the keyboard is shown
        if ((activity!!.getWindow().getAttributes().softInputMode and 0xF0 and 0x30) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            // Kept in softInputListener so onDetach can unregister it.
            softInputListener = KeyboardListeners.observe(activity) { isVisible ->
                binding.bottomNavigationView.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
            }
        }
        // Both this subscription and the one in subscribeToRefresh are added to disposables, which
        // onDetach releases.
        disposables.add(
            rxRelay.subscribe { event ->
                if (event is NavMenuVisibilityEvent) {
                    setBottomNavVisible(event.isVisible)
                }
            }
        )
    }

    /**
     * On each select event every page is rebound; after onDestroyView the ?. makes it a no-op.
     */
    private fun subscribeToRefresh() {
        disposables.add(
            EventSubscriptions.subscribeToSelect {
                pagerAdapter?.notifyAllChanged()
            }
        )
    }

    /**
     * Order matters: the pager drops the adapter before pagerAdapter is nulled, and _binding is
     * cleared last because the earlier steps still read it.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        binding.viewPager.setAdapter(null)
        pagerAdapter = null
        homePresenter.setView(null)
        _binding = null
    }

    /**
     * Undoes each attach-time registration. clear rather than dispose keeps the
     * CompositeDisposable usable for the subscriptions onAttach adds next time.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        homePresenter.unsubscribe()
        posLoader.dispose()
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        softInputListener?.unregister()
        disposables.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to 0 when the bundle holds no position.
        currentPosition =
            savedInstanceState.getInt(POSITION)
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        // With no adapter a null is stored, so the next setupView skips restoreState and jump.
        outState.putParcelable(KEY_ADAPTER, pagerAdapter?.saveState())
        outState.putInt(POSITION, currentPosition)
        super.onSaveViewState(view, outState)
    }

    /**
     * Saves the position in instance state as well as view state, so onRestoreInstanceState can restore
     * currentPosition even when no view state exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Acts only when the bar's visibility differs from the request. E.g. if the keyboard has
     * already hidden the bar and false arrives, nothing changes and bottomNavVisible keeps its old
     * value.
     */
    fun setBottomNavVisible(isVisible: Boolean) = with(binding.bottomNavigationView) {
        if ((getVisibility() == View.VISIBLE) != isVisible) {
            this@HomeController.bottomNavVisible = isVisible
            binding.bottomNavigationView.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        }
    }

    override fun showPosList(posList: List<PosListResponseEntity>) {
        // The list screen opens on top of the current tab's stack; with no router nothing is
        // shown.
        currentRouter?.pushController(RouterFactory.createStackedRouter(PosListFragment(posList)))
    }

    /**
     * The loader's loading state is mapped to the base controller's onHide, and its end to onShow.
     */
    override fun showLoading() {
        onHide()
    }

    override fun hideLoading() {
        onShow()
    }

    /**
     * New content is shown by relaunching the activity rather than updating views in place.
     */
    override fun showContent() {
        recreateActivity()
    }

    /**
     * Returns early with no activity. The relaunch intent carries the selected tab's name under
     * "open", is started without animation, and follows finish on the same activity.
     */
    private fun recreateActivity() {
        activity ?: return
        val menu = binding.bottomNavigationView.getMenu()
        updateMenuTitles(menu)
        val intent = activity!!.getIntent()
        // HomeTab.fromMenuId maps the bar's selected item back to a tab, whose name is the value
        // stored.
        intent.putExtra("open", HomeTab.fromMenuId(binding.bottomNavigationView.getSelectedItemId()).name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity!!.finish()
        activity!!.startActivity(intent)
    }

    /**
     * Only these four items get titles here; ids missing from the menu are skipped by
     * setMenuItemTitle.
     */
    private fun updateMenuTitles(menu: Menu) {
        setMenuItemTitle(menu.findItem(R.id.action_overview), getString(R.string.home_tab_overview))
        setMenuItemTitle(menu.findItem(R.id.action_invoices), getString(R.string.home_tab_invoices))
        setMenuItemTitle(menu.findItem(R.id.action_discounts), getString(R.string.home_tab_discounts))
        setMenuItemTitle(menu.findItem(R.id.action_store), getString(R.string.store_title))
    }

    private fun setMenuItemTitle(item: MenuItem?, title: CharSequence) {
        if (item != null) {
            item.setTitle(title)
        }
    }

    /**
     * The adapter gets the list, then each listed tab's bar item is made visible; items are never
     * hidden here, and tabs outside the five known ones change nothing.
     */
    override fun displayTabs(tabs: List<HomeTab>) {
        pagerAdapter?.setTabs(tabs)
        tabs.map {
            val menu = binding.bottomNavigationView.getMenu()!!
            when (it) {
                HomeTab.OVERVIEW -> menu.findItem(R.id.action_overview)!!.setVisible(true)
                HomeTab.INVOICE -> menu.findItem(R.id.action_invoices)!!.setVisible(true)
                HomeTab.MARKETING -> menu.findItem(R.id.action_discounts)!!.setVisible(true)
                HomeTab.STORE -> menu.findItem(R.id.action_store)!!.setVisible(true)
                HomeTab.SERVICES -> menu.findItem(R.id.action_services)!!.setVisible(true)
                else -> {}
            }
            menu
        }
    }

    /**
     * A null tab does nothing. The bar item is checked at the adapter's index for the tab, which
     * assumes the menu order matches the adapter order; setChecked runs no selection listener, so
     * no analytics or pop happen here, only the page callback's work.
     */
    override fun showHomeTab(tab: HomeTab?): Unit = with(binding) {
        if (tab == null) return
        when (tab) {
            HomeTab.OVERVIEW -> {
                val tabIndex = pagerAdapter!!.tabIndex(tab)
                bottomNavigationView.getMenu()!!.getItem(pagerAdapter!!.tabIndex(HomeTab.OVERVIEW))!!.setChecked(true)
                viewPager.setCurrentItem(tabIndex, false)
            }
            HomeTab.INVOICE -> {
                val tabIndex = pagerAdapter!!.tabIndex(tab)
                bottomNavigationView.getMenu()!!.getItem(pagerAdapter!!.tabIndex(HomeTab.INVOICE))!!.setChecked(true)
                viewPager.setCurrentItem(tabIndex, false)
            }
            HomeTab.MARKETING -> {
                val tabIndex = pagerAdapter!!.tabIndex(tab)
                bottomNavigationView.getMenu()!!.getItem(pagerAdapter!!.tabIndex(HomeTab.MARKETING))!!.setChecked(true)
                viewPager.setCurrentItem(tabIndex, false)
            }
            HomeTab.STORE -> {
                val tabIndex = pagerAdapter!!.tabIndex(tab)
                bottomNavigationView.getMenu()!!.getItem(pagerAdapter!!.tabIndex(HomeTab.STORE))!!.setChecked(true)
                viewPager.setCurrentItem(tabIndex, false)
            }
            HomeTab.SERVICES -> {
                val tabIndex = pagerAdapter!!.tabIndex(tab)
                bottomNavigationView.getMenu()!!.getItem(pagerAdapter!!.tabIndex(HomeTab.SERVICES))!!.setChecked(true)
                viewPager.setCurrentItem(tabIndex, false)
            }
            else -> {}
        }
    }

    /**
     * The menu drawer opens here even though it is locked against swipes.
     */
    override fun openDrawer() {
        binding.drawerLayout.openDrawer(binding.drawerMenu)
    }

    /**
     * A tab's screen asks for the side drawer to close (BaseDialogController.closeDrawer).
     */
    override fun onClose() {
        binding.drawerLayout.closeDrawer(binding.drawerMenu)
    }

    /**
     * When either drawer check holds, closeDrawers is called on both and true is returned before any
     * router is consulted.
     */
    override fun handleBack(): Boolean = with(binding) {
        if (!drawerLayout.isDrawerOpen(drawerMenu) && !filtersDrawer.isDrawerOpen(productFilters)) {
            val homeTabIndex: Int = pagerAdapter!!.tabIndex(HomeTab.OVERVIEW)
            when {
                // With exactly one child router, its handleBack() result is returned directly and the
                // fall-back to the overview tab is skipped.
                childRouters.isEmpty() -> return super.handleBack()
                childRouters.size == 1 -> return childRouters.get(0).handleBack()
                currentRouter != null ->
                    if (currentRouter!!.backstack.size > 1 && currentRouter!!.handleBack()) return true
            }
            // When no router took the event, any tab other than overview switches to overview and
            // returns true. Only the overview tab reaches super.handleBack().
            if (viewPager.getCurrentItem() != homeTabIndex) {
                // Unlike the tab taps, this page change is animated.
                viewPager.setCurrentItem(homeTabIndex)
                // Setting the selected id makes the bar run onNavigationItemSelected for the
                // overview item.
                bottomNavigationView.setSelectedItemId(R.id.action_overview)
                return true
            }
        } else {
            drawerLayout.closeDrawers()
            filtersDrawer.closeDrawers()
            return true
        }
        return super.handleBack()
    }

    /**
     * The menu drawer closes for every entry, headers included, before any action runs.
     */
    override fun onEntrySelected(item: DrawerMenuItem) {
        binding.drawerLayout.closeDrawer(binding.drawerMenu)
        if (item is DrawerMenuItemButton) {
            handleDrawerAction(item)
        } else if (item is DrawerMenuItemHeader) {
            // Headers have no action
        }
    }

    /**
     * Most buttons push a screen onto the current tab's router, and nothing happens if that router
     * is null. Both center types load the same list, whose result arrives in showPosList; SHARE
     * needs an attached activity.
     */
    private fun handleDrawerAction(item: DrawerMenuItemButton) {
        when (item.type) {
            DrawerButtonType.PROFILE_DATA -> currentRouter?.pushController(RouterFactory.createStackedRouter(ContactInformationController()))
            DrawerButtonType.NUMBERS -> currentRouter?.pushController(RouterFactory.createStackedRouter(MyNumbersFragment()))
            DrawerButtonType.THEME -> currentRouter?.pushController(RouterFactory.createStackedRouter(ThemeController()))
            DrawerButtonType.LANGUAGE -> currentRouter?.pushController(RouterFactory.createStackedRouter(LanguageFragment()))
            DrawerButtonType.SHARE -> with(PopupDialog) { shareDialog(activity!!).showDialog() }
            DrawerButtonType.LOGIN_OPTIONS -> currentRouter?.pushController(RouterFactory.createStackedRouter(LoginOptionsFragment()))
            DrawerButtonType.CHANGE_PASSWORD -> currentRouter?.pushController(RouterFactory.createStackedRouter(ChangePasswordFragment()))
            DrawerButtonType.GDPR_PROCESSING -> currentRouter?.pushController(RouterFactory.createStackedRouter(ConsentsFragment()))
            DrawerButtonType.TELE2_CENTERS -> posLoader.loadPosList(POS_LIST_URL)
            DrawerButtonType.TELE2_CENTERS_LIMITED -> posLoader.loadPosList(POS_LIST_URL)
            DrawerButtonType.PHONE_REPAIR -> currentRouter?.pushController(RouterFactory.createStackedRouter(PrisaTraController()))
            DrawerButtonType.SUPPORT_CENTER -> currentRouter?.pushController(RouterFactory.createStackedRouter(SupportCenterController()))
            DrawerButtonType.SIM -> currentRouter?.pushController(RouterFactory.createStackedRouter(SimCardController()))
            DrawerButtonType.REFERRAL -> currentRouter?.pushController(RouterFactory.createStackedRouter(ReferralController()))
            else -> {}
        }
    }

    /**
     * A dismissed callback leads to the delete account confirmation.
     */
    override fun onDismissed() {
        showDeleteAccountDialog()
    }

    /**
     * The confirm button asks the presenter to delete the account and then dismisses the dialog;
     * the cancel callback does nothing itself.
     */
    private fun showDeleteAccountDialog() {
        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setTitle(getString(R.string.menu_delete_account_btn))
            .setMessage(getString(R.string.popup_delete_account_description))
            .setCardColor(ContextCompat.getColor(activity!!, R.color.CoralRed))
            .setPositiveButton(getString(R.string.popup_delete_account_btn_confirm)) {
                homePresenter.deleteAccount()
                it.dismiss()
            }
            .setNegativeButton(getString(R.string.popup_delete_account_btn_cancel)) {
            }
            .create()
    }

    /**
     * Ordinals not listed, such as 1 and 4, do nothing, and reordering HomeDestination's constants
     * changes which branch each one takes.
     */
    override fun showDeepLink(screen: HomeDestination, url: String?) {
        // Destinations are matched by their position in HomeDestination
        when (screen.ordinal) {
            0 -> showHomeTab(HomeTab.OVERVIEW)
            2 -> showHomeTab(HomeTab.INVOICE)
            3 -> showHomeTab(HomeTab.INVOICE)
            5 -> showHomeTab(HomeTab.MARKETING)
            // Only a non-null url is opened; a failure to open it is shown through showError with
            // the mapped message.
            6 -> url?.let {
                ExternalIntentLauncher.openUrl(activity!!, it, object :
                    ExternalIntentLauncher.Companion.ThrowableCallback {
                    override fun onError(error: Throwable) {
                        showError(error, errorHandler.toErrorMessage(error).message)
                    }
                })
            }
            7 -> showHomeTab(HomeTab.SERVICES)
            8 -> showHomeTab(HomeTab.SERVICES)
        }
    }

    /**
     * Packs the arguments into the bundle under the companion keys, which the primary constructor
     * reads back; only the Bundle constructor is used when the framework recreates this
     * controller.
     */
    constructor(
        openScreen: HomeTab?,
        navigateScreen: HomeDestination?,
        filters: SelectedFilters?,
        isEshopPushNotification: Boolean,
        url: String?
    ) : this(
        BundleBuilder(Bundle())
            .putSerializable(KEY_OPEN_SCREEN, openScreen)
            .putSerializable(NAVIGATE_TO_SCREEN, navigateScreen)
            .putParcelable(KEY_FILTERS, filters)
            .putBoolean(KEY_IS_ESHOP_PUSH_NOTIFICATION, isEshopPushNotification)
            .putString(KEY_URL, url)
            .build()
    )

    companion object {
        // The system property backend.pos.url, when set, replaces the default feed address.
        val POS_LIST_URL: String = System.getProperty("backend.pos.url", "https://www.carrier.example/rest/v2/rocketdata/getFeed/")
        // These keys are shared by the constructor, the lazy readers and the state save and
        // restore methods; changing one breaks reading of bundles already saved.
        private const val KEY_OPEN_SCREEN = "key_open_screen"
        private const val NAVIGATE_TO_SCREEN = "navigate_to_screen"
        private const val KEY_FILTERS = "key_filters"
        private const val KEY_IS_ESHOP_PUSH_NOTIFICATION = "key_is_eshop_push_notification"
        private const val KEY_URL = "key_url"
        private const val KEY_ADAPTER = "key_adapter"
        // Written to both view state and instance state.
        private const val POSITION = "position"
    }

    /**
     * Filter values are shown in the productFilters panel inside filtersDrawer.
     */
    override fun setFilters(filters: SelectedFilters) {
        binding.productFilters.setFilters(filters)
    }

    override fun clearFilters() {
        // Clearing is delegated to the panel's scrollToSection.
        binding.productFilters.scrollToSection()
    }

    override fun setSearchQuery(type: String) {
        binding.productFilters.setCategory(type)
    }

    override fun showFilterSelector(listener: ProductFiltersView.FilterListener) {
        // The panel reports selections to the listener set here; a later call replaces it.
        binding.productFilters.filterListener = listener
    }

    override fun setDrawerListener(listener: DrawerLayout.DrawerListener) {
        // Listeners are added, not replaced, so each call adds one more.
        binding.filtersDrawer.addDrawerListener(listener)
    }

    override fun showProgress() {
        // Progress is shown by opening the filters drawer, and hideProgress closes it.
        binding.filtersDrawer.openDrawer(binding.productFilters)
    }

    override fun hideProgress() {
        binding.filtersDrawer.closeDrawer(binding.productFilters)
    }

    override fun getFilters(): SelectedFilters {
        // Reads the selections straight from the panel, so it needs a live view.
        return binding.productFilters.getSelectedFilters()
    }
}
