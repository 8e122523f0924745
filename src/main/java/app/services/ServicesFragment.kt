package app.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.account.AccountStore
import app.base.BaseController
import app.binding.ServicesBinding
import app.common.ReportFilter
import app.coreservices.CoreServicesDefaults
import app.coreservices2.CoreServicesFragment
import app.databucket.DataBucketsFragment
import app.formfields.ActivityNavigator
import app.home.HomeController
import app.home.HomeDestination
import app.insurance3.DeviceInsuranceFragment
import app.torderia.main.NetSecurityMainController
import app.mvp.FeatureSwitch
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory
import ui.smarttv.plansandoffers.SmartTvController

class ServicesFragment : BaseController, ServicesView, ReportFilter {

    companion object {}

    constructor() : super()

    /**
     * The key must match the one read in the bundle constructor.
     */
    constructor(screen: HomeDestination) : this(
        BundleBuilder(Bundle())
            .putSerializable("open_screen", screen)
            .build()
    )

    /**
     * The body runs after property initializers, so a value set here replaces the NONE default.
     */
    constructor(bundle: Bundle) : super(bundle) {
        if (bundle.containsKey("open_screen")) {
            val screen = bundle.getSerializable("open_screen")
            // Becomes null if the stored value is not a HomeDestination; onViewBound then skips
            // it.
            pendingScreen = screen as? HomeDestination
        }
    }

    @Inject lateinit var presenter: ServicesPresenter

    @Inject lateinit var navigator: ActivityNavigator
    @Inject lateinit var externalAppIntent: ExternalIntentLauncher
    @Inject lateinit var accountHelper: AccountStore

    @Inject lateinit var featureSwitch: FeatureSwitch

    private lateinit var binding: ServicesBinding

    /**
     * With the no-argument constructor this starts as NONE, and no screen opens.
     */
    private var pendingScreen: HomeDestination? = HomeDestination.NONE

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ServicesBinding.inflate(inflater, container, false)
        // Injection must finish before onViewAttached, where the presenter is first used.
        Tele2App.getAppComponent(container.context).inject(this)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        bindClickListeners()

        // Only TV and SECURITY open a screen; every other value is ignored.
        pendingScreen
            ?.let(::applyPendingScreen)
        pendingScreen = null
    }

    /**
     * attachView and detachView are paired with the view's attach and detach.
     */
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun setNewMessageVisibility(visible: Boolean) {
        // With visible false the badge is gone, so it takes up no layout space.
        binding.imageNotificationBadge.isGone = !visible
    }

    override fun setServiceButtonsVisibility(showTordeRia: Boolean, showDataPlans: Boolean, showHomeInternet: Boolean, showElroVik: Boolean) {
        binding.buttonTordeRia.isVisible = showTordeRia
        binding.buttonSmartTv.isVisible = showDataPlans
        binding.buttonElroVik.isVisible = showHomeInternet
        binding.buttonKasko.isVisible = showElroVik
        // The header shows when at least one of the last two flags is set.
        binding.textHeaderCar.isVisible = showHomeInternet || showElroVik
    }

    private fun applyPendingScreen(screen: HomeDestination) {
        when (screen) {
            HomeDestination.TV -> openSmartTv()
            HomeDestination.SECURITY -> openTordeRia()
            else -> Unit
        }
    }

    private fun openTordeRia() {
        AnalyticsTracker.logEvent(getString(R.string.analytics_category_internet_security), getString(R.string.analytics_category_services))
        router
            .pushController(
                RouterFactory.createStackedRouter(NetSecurityMainController())
            )
    }

    private fun openSmartTv() {
        AnalyticsTracker.logEvent(getString(R.string.analytics_tv_services), getString(R.string.analytics_category_services_screen))
        router
            .pushController(
                RouterFactory.createStackedRouter(SmartTvController())
            )
    }

    /**
     * Runs from onViewBound, so listeners are set again on every new view.
     */
    private fun bindClickListeners() = with(binding) {
        buttonDrawerToggle.setOnClickListener {
            (parentController as? HomeController)?.openDrawer()
        }

        buttonMobileData.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_services_add_mobile_data), getString(R.string.analytics_category_services_screen))
            router
                .pushController(
                    RouterFactory.createStackedRouter(DataBucketsFragment())
                )
        }

        buttonTariffPlan.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_add_new_tariff), getString(R.string.analytics_category_services_screen))
            // activity!! throws if the fragment has no activity when the button is clicked.
            externalAppIntent.openExternalWebPage(
                    translator.getString(R.string.btn_calls_and_internet_abroad_offers_link),
                    translator.getString(R.string.services_title),
                    activity!!,
                    this@ServicesFragment
            )
        }

        buttonSmartTv.setOnClickListener {
            openSmartTv()
        }

        buttonHomeInternet.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_home_internet), getString(R.string.analytics_category_services_screen))
            externalAppIntent.openExternalWebPage(
                    translator.getString(R.string.btn_internet_offers_link),
                    translator.getString(R.string.services_title),
                    activity!!,
                    this@ServicesFragment
            )
        }

        buttonKasko.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_kasko), getString(R.string.analytics_category_services_screen))
            navigator.openServices(activity)
        }

        buttonElroVik.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_help_on_road), getString(R.string.analytics_category_services_screen))
            navigator.openElroVikIfAvailable(activity)
        }

        buttonOtherServices.setOnClickListener {
            AnalyticsTracker.logEvent(getString(R.string.analytics_other_services), getString(R.string.analytics_category_services_screen))
            val coreServicesFragment = CoreServicesFragment(CoreServicesDefaults.create())
            router.pushController(RouterFactory.createStackedRouter(coreServicesFragment))
        }

        buttonDeviceInsurance.setOnClickListener {
            val controller = RouterFactory.createStackedRouter(DeviceInsuranceFragment())
            controller.tag("InsuranceClaim")
            router.pushController(controller)
        }

        // Visibility is set now and again on every account change. Assigning changeListener
        // replaces any listener set earlier.
        buttonDeviceInsurance.isVisible = accountHelper.isEligibleForInsurance()
        accountHelper.changeListener = AccountStore.ChangeListener {
            buttonDeviceInsurance.isVisible = accountHelper.isEligibleForInsurance()
        }

        buttonTordeRia.setOnClickListener {
            openTordeRia()
        }
    }
}
