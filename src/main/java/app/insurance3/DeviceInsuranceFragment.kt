/*
 * Lists the user's device insurances and acts as the view for its presenter. The presenter is
 * attached and asked to load on every view attach and released on detach. It then calls back with
 * a list, a request to close, or changes to the pending-order notice. Tapping an item opens the
 * action sheet, which either pushes a broken-device or stolen-device claim screen or asks the user
 * to confirm cancelling the plan, after which the presenter cancels it.
 */
package app.insurance3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.base.BaseDialogController
import app.binding.InsuranceListBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimType
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.ViewUtils

/**
 * Displays the list of the user's device insurances.
 */
class DeviceInsuranceFragment(bundle: Bundle?) : BaseDialogController(bundle), DeviceInsuranceView {

    /**
     * Injected in onCreateView, so it is unset until the view is first created.
     */
    @Inject lateinit var presenter: InsurancePresenter

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var viewBinding: InsuranceListBinding? = null
    private val binding: InsuranceListBinding get() = viewBinding!!
    /**
     * Lives for the whole controller, so the item list survives view recreation, while
     * onDestroyView only unhooks it from the RecyclerView.
     */
    private val adapter = FlexibleAdapter<DeviceInsuranceItem>(null)

    private fun showActionDialog(insurance: DeviceInsuranceDomain) {
        DeviceActionDialog.Factory
            .create(
                context = binding.root.context,
                onBrokenDeviceClick = {
                    router.pushController(RouterFactory.createStackedRouter(InsuranceClaimController(insurance, InsuranceClaimType.BROKEN)))
                },
                onStolenDeviceClick = {
                    router.pushController(RouterFactory.createStackedRouter(InsuranceClaimController(insurance, InsuranceClaimType.STOLEN)))
                },
                onCancelPlanClick = {
                    showCancelConfirmDialog(insurance)
                }
            )
            .show()
    }

    /**
     * Replaces the click handler on every item currently in the adapter, so items added later get
     * no handler until this runs again.
     */
    private fun bindItemListeners(block: (DeviceInsuranceDomain) -> Unit) {
        adapter.currentItems.forEach { item -> item.onItemClick = block }
    }

    private fun setupViews() {
        AnalyticsTracker.logScreen(
            activity, getString(R.string.analytics_core_services)
        )
        val padStartEnd = ViewUtils.dpToPx(activity!!, 25)
        val padTopBottom = ViewUtils.dpToPx(activity!!, 12)
        binding.topNotification.container.setPadding(padStartEnd, padTopBottom, padStartEnd, padTopBottom)
        binding.topNotification.setNotificationBackgroundColor(
            resources!!.getColor(R.color.DodgerBlue)
        )
        binding.recyclerEmptyView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerEmptyView.adapter = adapter
    }

    /**
     * Paints the toolbar blue with a white title and chevron, and hidePendingOrderNotice reverses
     * each of these changes.
     */
    private fun showPendingOrderWarning(it: Int) {
        val textColor = resources!!.getColor(R.color.White)
        val backgroundColor = resources!!.getColor(R.color.DodgerBlue)
        with(binding.toolbar) {
            setBackgroundColor(backgroundColor)
            setTitleTextColor(textColor)
            setIcon(R.drawable.ic_chevron_left_white)
        }
        // Takes a string resource id, unlike the String overload used in hidePendingOrderNotice.
        binding.topNotification.setError(it)
    }

    /**
     * Logs the cancel event and then builds the confirmation dialog, where only the positive
     * button leads to cancellation.
     */
    private fun showCancelConfirmDialog(insurance: DeviceInsuranceDomain) {
        AnalyticsTracker.logEventWithLabel(
            action = getString(R.string.analytics_insurances_cancel_event),
            category = getString(R.string.analytics_insurances_category),
            label = getString(R.string.analytics_label_cta)
        )

        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setMessage(getString(R.string.device_insurance_cancel_description))
            .setCardColor(ContextCompat.getColor(activity!!, R.color.CoralRed))
            .setPositiveButton(getString(R.string.confirm)) {
                onCancelConfirmed(insurance, it)
            }
            .setNegativeButton(getString(R.string.cancel)) {
                onCancelDismissed(it)
            }
            .create()
            .also {
                setDialog(it)
            }
    }

    /**
     * Logs the confirmation and dismisses the dialog, then asks the presenter to cancel using both
     * the insurance id and the policy number.
     */
    private fun onCancelConfirmed(insurance: DeviceInsuranceDomain, it: Tele2Dialog?) {
        AnalyticsTracker.logEventWithLabel(
            action = getString(R.string.analytics_insurances_cancel_confirm_event),
            category = getString(R.string.analytics_insurances_category),
            label = getString(R.string.analytics_label_cta)
        )
        it?.dismiss()
        presenter.cancelInsurance(insurance.id, insurance.policyNumber)
    }

    private fun onCancelDismissed(it: Tele2Dialog?) {
        // NO-OP
    }

    /**
     * Attach and detach are paired, so the presenter holds this view only while it is attached.
     * retryLoad runs on each attach, which requests the list again every time the screen returns.
     */
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)
        presenter.retryLoad()
    }

    override fun showInsurances(response: List<DeviceInsuranceDomain>) {
        // An empty list hides the list and shows the empty view but leaves the adapter untouched,
        // so the previous items stay in it, hidden.
        if (response.isEmpty()) {
            binding.recyclerEmptyView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerEmptyView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            adapter.updateDataSet(response.map { insurance -> DeviceInsuranceItem(insurance) })
            // Runs after updateDataSet so that the handler reaches the newly created items rather
            // than the replaced ones.
            bindItemListeners { insurance -> showActionDialog(insurance) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        Tele2App.getAppComponent(activity).inject(this)
        viewBinding = InsuranceListBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The adapter is detached from the RecyclerView before the binding is dropped, because the
        // adapter outlives the view.
        binding.recyclerEmptyView.adapter = null
        viewBinding = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.attachView(null)
    }

    /**
     * Unlike an empty list passed to showInsurances, this closes the screen instead of showing the
     * empty view.
     */
    override fun showNoInsurances() {
        router.popCurrentController()
    }

    override fun hidePendingOrderNotice() {
        with(binding.toolbar) {
            setBackgroundColor(this@DeviceInsuranceFragment.resources!!.getColor(android.R.color.transparent))
            setTitleTextColor(this@DeviceInsuranceFragment.resources!!.getColor(R.color.DarkGray))
            setIcon(R.drawable.ic_chevron_left_gray)
        }
        // The String? type makes the null argument resolve to the String overload.
        binding.topNotification.setError(null as String?)
    }

    override fun showPendingOrderNotice() {
        showPendingOrderWarning(R.string.warning_pending_order)
    }

    /**
     * Builds the controller with a bundle made from a fresh, empty Bundle.
     */
    constructor() : this(BundleBuilder(Bundle()).getBundle())
}
