/*
 * Builds the overview tab of the home screen. It inflates a view binding and wires click handlers
 * that mostly log an analytics event and push a stacked router. It also implements the
 * OverviewView contract, so the injected presenter can show plans, banners, repair statuses and
 * promotion dialogs. The presenter is attached in onAttach and cleared in onDetach, so its
 * callbacks reach this view only while it is attached. A one-time destination passed in the bundle
 * is opened when the view is bound and then reset to NONE. All binding state is released in
 * onDestroyView, after which binding must not be read.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountStore
import app.evlaren.AvailablePlansFragment
import app.base.BaseController
import so.MessageVisibilityView
import app.binding.MainOverviewBinding
import app.common.ReportFilter
import app.contract.password.PricePlanDetailsFragment
import app.credit.CreditPhonesFragment
import app.databalance.DataBalanceViewModel
import app.databucket.DataBucketsFragment
import app.events2.PopupDialog
import app.events2.ThrottledClicks
import app.formfields.ActivityNavigator
import app.home.HomeController
import app.home.HomeDestination
import app.home.HomeTab
import app.injection.FingerprintFragment
import app.torderia.main.NetSecurityMainController
import app.mvp.RequestPermissionListener
import prisatra.ui.RepairScreen
import app.prisatra.details.RepairDetailsFragment
import referral.ReferralController
import app.ui.composecommon.AppTheme
import io.reactivex.disposables.CompositeDisposable
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.dralezo.DraleZo
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.ViewUtils
import lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController
import timber.log.Timber

class OverviewController :
    BaseController, OverviewView, ReportFilter, RequestPermissionListener, MessageVisibilityView {

    @Inject
    lateinit var presenter: DashboardPresenter

    @Inject
    lateinit var featureToggles: ActivityNavigator

    @Inject
    lateinit var resourceProvider: AccountStore

    /**
     * Holds the view binding from createView until onDestroyView and is null outside that span.
     */
    private var _binding: MainOverviewBinding? = null

    /**
     * Destination to open once the view is bound. It is read from the bundle key "open_screen" and
     * reset to NONE after use.
     */
    private var openScreen: HomeDestination? = HomeDestination.NONE

    /**
     * Collects the throttled click subscriptions made in onViewBound so onDestroyView can clear
     * them along with the view.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Throws if read before createView or after onDestroyView, for example from a callback that
     * arrives late.
     */
    private val binding: MainOverviewBinding
        get() = _binding!!

    /**
     * Does nothing when no active price plan is shown. Otherwise it logs an analytics event and
     * opens that plan's details. It is a field because it is handed once to the throttling
     * wrapper.
     */
    private val pricePlanClickListener = View.OnClickListener {
        binding.currentPlanView.currentActivePricePlan?.let {
            AnalyticsTracker.logEvent(getString(R.string.analytics_price_plan), getString(R.string.analytics_category_overview))
            router.pushController(RouterFactory.createStackedRouter(PricePlanDetailsFragment(it)))
        }
    }

    constructor() : super()

    /**
     * Stores the destination under "open_screen" so the Bundle constructor restores it when the
     * controller is rebuilt from its arguments.
     */
    constructor(openScreen: HomeDestination) : this(
        BundleBuilder(Bundle())
            .putSerializable("open_screen", openScreen)
            .build()
    )

    /**
     * A missing key keeps the NONE default. A stored value that is not a HomeDestination makes the
     * as? cast yield null, and the let block in onViewBound then skips navigation.
     */
    constructor(bundle: Bundle) : super(bundle) {
        if (bundle.containsKey("open_screen")) {
            openScreen = bundle.getSerializable("open_screen") as? HomeDestination
        }
    }

    /**
     * Auto refresh is on only while the overview tab is the selected home page. While it is, every
     * offset change expands the app bar again without animation.
     */
    override fun onOffsetChanged(appBarLayoutOffset: Int, scrollRange: Int) {
        super.onOffsetChanged(appBarLayoutOffset, scrollRange)
        presenter.setAutoRefresh(isHomePageSelected(HomeTab.OVERVIEW))

        if (isHomePageSelected(HomeTab.OVERVIEW)) {
            binding.appBarLayout.setExpanded(true, false)
        }
    }

    override fun setNewMessageVisibility(isVisible: Boolean) {
        binding.notificationBadge.isVisible = isVisible
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must run here, before the binding is used and before onAttach reads presenter.
        Tele2App.getAppComponent(activity).inject(this)
        _binding = MainOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Opens the drawer through the parent only when the parent is a HomeController; otherwise
        // the tap does nothing.
        binding.drawerToggle.setOnClickListener(::onFirstButtonClick)
        // Keeping the throttled subscription in compositeDisposable lets it be cleared with the
        // view.
        compositeDisposable.add(ThrottledClicks.throttleClicks(binding.currentPlanView, pricePlanClickListener))

        binding.deviceOffers.linkClickedListener = {
            ExternalIntentLauncher.openUrl(activity!!, it, null)
        }

        binding.deviceOffers.errorListener = this

        // Sets the spinner's start and end offsets to 25 dp and 60 dp, converted to pixels for the
        // current activity.
        binding.swipeRefresh.setProgressViewOffset(false, ViewUtils.dpToPx(activity!!, 25), ViewUtils.dpToPx(activity!!, 60))

        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        // Navigate to the screen requested when the controller was created
        openScreen?.let {
            handleOpenScreen(it)
            // Reset so a later onViewBound on the same controller does not navigate again;
            // handleOpenScreen ignores NONE.
            openScreen = HomeDestination.NONE
        }

        // A tapped repair logs an event and opens its details, passing an empty second argument
        // and the overview screen marker.
        val repairAdapter = RepairStatusAdapter { repairInfo ->
            AnalyticsTracker.logEvent(getString(R.string.analytics_phone_repair), getString(R.string.analytics_category_overview))
            router.pushController(RouterFactory.createStackedRouter(RepairDetailsFragment(repairInfo, "", RepairScreen.OVERVIEW)))
        }
        binding.followedRepairsList.layoutManager = LinearLayoutManager(activity)
        binding.followedRepairsList.adapter = repairAdapter

        binding.myDevicesButton.setOnClickListener { onMyDevicesClick(it) }
        binding.gamesButton.setOnClickListener { onGameShowClick(it) }
        binding.messageNotification.setOnClickListener { onSupportClick(it) }
        binding.infoBanner.openWebListener = { ExternalIntentLauncher.openUrl(activity!!, it, null) }
        binding.infoBanner.requestPermissionListener = this
        binding.infoBanner.baseViewListener = this
    }

    /**
     * Called from the warm billing notification. It switches the parent home controller to the
     * invoice tab when the parent is a HomeController.
     */
    private fun onNotificationClick() {
        (parentController as? HomeController)?.showHomeTab(HomeTab.INVOICE)
    }

    private fun onFirstButtonClick(view: View) {
        (parentController as? HomeController)?.openDrawer()
    }

    private fun onRefresh() {
        presenter.refresh()
    }

    override fun setRepairVisible(isVisible: Boolean) {
        // isGone removes the devices button from layout rather than just making it invisible.
        binding.myDevicesButton.isGone = !isVisible
    }

    /**
     * At most one banner view shows: CAROUSEL shows the carousel, SINGLE shows the info banner,
     * and any other mode hides both.
     */
    override fun showBannerItems(bannerType: BannerMode) {
        binding.bannersCarousel.isVisible = bannerType == BannerMode.CAROUSEL
        binding.infoBanner.isVisible = bannerType == BannerMode.SINGLE
    }

    override fun setProgressVisible(isProgressVisible: Boolean) {
        binding.followedRepairsList.isVisible = isProgressVisible
    }

    /**
     * Replaces every row when the adapter is a RepairStatusAdapter. With any other adapter the
     * call does nothing.
     */
    override fun showRepairStatuses(repairStatusInfo: List<RepairStatusInfo>) {
        (binding.followedRepairsList.adapter as? RepairStatusAdapter)?.setItems(repairStatusInfo)
    }

    override fun showDraleZo(draleZo: DraleZo) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_screen_view), getString(R.string.analytics_category_internet_security), getString(R.string.analytics_label_onboarding))
        // Renders the promotion dialog into the compose container after logging an onboarding
        // screen view.
        binding.dialogContainer.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the dialog
            // does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The remembered flag lets the dialog hide itself on close. It starts as true
                    // on each call, since setContent builds a new composition.
                    var visible by remember { mutableStateOf(true) }
                    // Every close, clicked or not, hides the dialog and tells the presenter to
                    // dismiss this promotion. Only a clicked close may navigate.
                    DraleZoDialog(
                        isVisible = visible,
                        onClose = { clicked ->
                            visible = false
                            presenter.dismissPromotion(draleZo)
                            if (clicked) {
                                // Only INTERNET_SECURITY has a destination; for any other value a
                                // click just closes the dialog.
                                when (draleZo) {
                                    DraleZo.INTERNET_SECURITY -> router.pushController(RouterFactory.createStackedRouter(NetSecurityMainController()))
                                    else -> Unit
                                }
                            }
                        },
                        draleZo = draleZo
                    )
                }
            }
        }
    }

    override fun setReferralVisibility(isVisible: Boolean) {
        // Rebuilds the whole carousel on each call. The flag only decides whether the referral
        // banner is included.
        binding.bannersCarousel.setContent {
            AppTheme {
                InfoBannersCarousel(
                    viewListener = this,
                    permissionListener = this,
                    onLinkClick = {
                        ExternalIntentLauncher.openUrl(activity!!, it) { }
                    },
                    isReferralBannerShown = isVisible,
                    onReferClick = {
                        router.pushController(RouterFactory.createStackedRouter(ReferralController()))
                    },
                )
            }
        }
    }

    private fun onMyDevicesClick(view: View) {
        AnalyticsTracker.logEvent(getString(R.string.analytics_devices), getString(R.string.analytics_category_overview))
        router.pushController(RouterFactory.createStackedRouter(CreditPhonesFragment()))
    }

    private fun onGameShowClick(view: View) {
        AnalyticsTracker.logEvent(getString(R.string.analytics_game_show), getString(R.string.analytics_category_overview))
        // Opens the game link from string resources through FormatUtils after logging the tap.
        FormatUtils.openUrl(getString(R.string.profile_btn_game_link), activity)
    }

    private fun onSupportClick(view: View) {
        router.pushController(RouterFactory.createStackedRouter(SupportCenterController()))
    }

    override fun showEmptyState() {
        // The empty state is shown by pushing FingerprintFragment on a stacked router.
        router.pushController(RouterFactory.createStackedRouter(FingerprintFragment()))
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter must receive this view before onLoad so its first results can be
        // delivered. onLoad is told whether the overview tab is selected.
        presenter.value = this
        presenter.onLoad(isHomePageSelected(HomeTab.OVERVIEW))

        binding.warmBillingNotification.setParent(this)
        // Routes notification taps to the invoice tab; onDetach removes both this parent and the
        // listener.
        binding.warmBillingNotification.setNotificationClickListener { onNotificationClick() }

        // Fires the in-app messaging trigger on every attach, not only the first.
        com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance().triggerEvent("in_app_overview")
    }

    override fun hideBanners() {
        // Shows the contact info dialog, built from the current activity and router.
        PopupDialog.contactInfoDialog(activity!!, router).showDialog()
    }

    override fun showErrorMessage(dataModel: DataBalanceViewModel?) {
        // Requires a non-null model; a null argument throws at the assertion before reaching the
        // data balances view.
        binding.dataBalances.showDataBalance(dataModel!!)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Mirrors onAttach, so the presenter stops calling into a view that may be destroyed next.
        presenter.value = null
        binding.warmBillingNotification.setParent(null)
        binding.warmBillingNotification.setNotificationClickListener(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView(view: View) {
        // Listeners are removed and subscriptions cleared before the binding is dropped. Any
        // binding access after _binding is set to null throws.
        binding.warmBillingNotification.setNotificationClickListener(null)
        binding.swipeRefresh.setOnRefreshListener(null)
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView(view)
    }

    override fun setBannerVisible(isVisible: Boolean) {
        // Drives the swipe-refresh spinner: true shows it and false stops it.
        binding.swipeRefresh.isRefreshing = isVisible
    }

    private fun handleOpenScreen(name: HomeDestination) {
        // Only DATA_BUCKETS and CHANGE_PLAN navigate; NONE and any other destination do nothing.
        when (name) {
            HomeDestination.DATA_BUCKETS -> router.pushController(RouterFactory.createStackedRouter(DataBucketsFragment()))
            HomeDestination.CHANGE_PLAN -> openChangePricePlan()
            else -> {}
        }
    }

    private fun openChangePricePlan() {
        Timber.d("prepareRegularPlanButtonClick")
        // Logs the plan-change event, then opens the list of available plans on a stacked router.
        AnalyticsTracker.logEvent(getString(R.string.analytics_change_price_plan), getString(R.string.analytics_category_overview))
        router.pushController(RouterFactory.createStackedRouter(AvailablePlansFragment()))
    }

    companion object
}
