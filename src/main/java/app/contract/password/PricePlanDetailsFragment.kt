/*
 * Shows the details of one active price plan and serves as the MyPlanView for an injected
 * MyPlanPresenter. The plan travels in the controller's argument bundle. On each attach, the
 * controller registers itself with the presenter, reads the plan, hands it to bindPlan and wires
 * the click handlers. The presenter then drives the view setters, which write into the view
 * binding. Detach unregisters the view and drops the throttled click subscriptions, and
 * destroyView drops the binding. Two sections, binding rules and contract password, expand or
 * collapse with an animation and swap their icon, logging analytics only when they expand.
 */
package app.contract.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.evlaren.AvailablePlansFragment
import app.base.BaseController
import app.binding.CurrentPlanBinding
import app.common.ReportFilter
import app.databucket.DataBucketsFragment
import app.events2.ThrottledClicks
import app.simcard.ordersuccess.SimCardController

import com.npdconcept.android.tele2.postpaid.R

import disposables.CompositeDisposable

import javax.inject.Inject

import lv.tele2.app.Tele2App
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.ExternalIntentLauncher.Companion.ThrowableCallback
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.ViewAnimations

class PricePlanDetailsFragment(bundle: Bundle) : BaseController(bundle), MyPlanView, ReportFilter {
    @Inject
    lateinit var currentPlanPresenter: MyPlanPresenter

    /**
     * Holds only the throttled click subscriptions. It is emptied on every detach, and the next
     * attach adds fresh ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onViewAttached from the arguments, so it is unset before the first attach.
     */
    private lateinit var currentActivePricePlan: BtActivePricePlan
    private var _binding: CurrentPlanBinding? = null

    // Only valid between createView and onDestroyView.
    private val binding: CurrentPlanBinding
        get() = _binding!!

    /**
     * Packs the plan into a bundle under KEY_ACTIVE_PRICE_PLAN, where onViewAttached reads it
     * back.
     */
    constructor(currentActivePricePlan: BtActivePricePlan) : this(BundleBuilder(Bundle())
            .putParcelable(KEY_ACTIVE_PRICE_PLAN, currentActivePricePlan)
            .build())

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must run here, before onViewAttached uses currentPlanPresenter.
        Tele2App.getAppComponent(activity).inject(this)
        AnalyticsTracker.logScreen(activity, getString(R.string.analytics_category_price_plan_details))

        _binding = CurrentPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The view is registered before bindPlan so that the presenter's calls during binding can
        // reach this controller.
        currentPlanPresenter.value = this

        // The !! throws if the arguments carry no plan under the key.
        currentActivePricePlan = args.getParcelable(KEY_ACTIVE_PRICE_PLAN)!!

        currentPlanPresenter.bindPlan(currentActivePricePlan)

        // These three buttons go through the throttle and are disposed on detach. The plain
        // listeners below are not tracked in disposables.
        disposables.add(ThrottledClicks.throttleClicks(binding.viewAvailablePlans, onChangePlanClickListener))
        disposables.add(ThrottledClicks.throttleClicks(binding.infoBlock.moreButton, onPlanInfoClickListener))
        disposables.add(ThrottledClicks.throttleClicks(binding.orderMoreDataButton, onDataBucketsClickListener))

        binding.simCardInfoButton.setOnClickListener { v -> onPlanOptionsClick(v) }

        binding.bindingSection.apply {
            buttonBinding.setOnClickListener { v -> onRulesToggleClick(v) }
            containerBindingInfo.setOnClickListener { v -> onRulesHideClick(v) }
        }

        binding.contractPassword.apply {
            buttonContractPassword.setOnClickListener { v -> onPasswordRefreshClick(v) }
            containerContractPassword.setOnClickListener { v -> onPasswordHideClick(v) }
        }
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Clearing the presenter's view keeps it from calling setters on a detached controller,
        // whose binding may soon be null.
        currentPlanPresenter.value = null
        disposables.clear()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // From here on, any use of binding throws until createView runs again.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State can be saved before the first attach has set the plan, so the guard avoids reading
        // an uninitialized lateinit.
        if (::currentActivePricePlan.isInitialized) {
            outState.putParcelable(KEY_ACTIVE_PRICE_PLAN, currentActivePricePlan)
        }
        super.onSaveInstanceState(outState)
    }

    override fun setOwnerActionsVisible(visible: Boolean) {
        // The hidden state here and in the other setters uses the companion GONE constant.
        binding.viewAvailablePlans.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setDataAmount(amount: String?) {
        binding.mobileDataLimit.setSubTitleValue(amount)
    }

    override fun setCallAmount(amount: String?) {
        binding.voiceLimit.setSubTitleValue(amount)
    }

    override fun setBindingInfo(endDate: String, penalty: String) {
        binding.bindingSection.apply {
            textValidPeriod.text = endDate
            textPenaltyAmount.text = penalty
        }
    }

    override fun setBindingAgreementVisible(visible: Boolean) {
        binding.bindingSection.rootLayout.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setVoiceMoreText(textRes: Int) {
        binding.infoBlock.moreButton.setTextRes(textRes)
    }

    override fun setMbbInfoText(textRes: Int) {
        binding.infoBlock.textView.setTextRes(textRes)
    }

    override fun setContractEndDate(date: String) {
        binding.promotionEndDate.setSubTitleValue(date)
    }

    override fun setContractPassword(contractPassword: String) {
        binding.contractPassword.apply {
            textContractPassword.text = contractPassword
            // This toggles the section from its current visibility. A hidden container expands,
            // which also logs analytics, and a visible one collapses.
            setContractPasswordExpanded(containerContractPassword.visibility != View.VISIBLE)
        }
    }

    /**
     * Each of the four rows takes its text and its visibility from the matching entry of the
     * collection.
     */
    override fun showPackageInfo(packageInfo: PackageInfoCollection) {
        binding.apply {
            packageInfo1.setTitleValue(packageInfo.packageInfo1.text)
            packageInfo2.setTitleValue(packageInfo.packageInfo2.text)
            packageInfo3.setTitleValue(packageInfo.packageInfo3.text)
            packageInfo4.setTitleValue(packageInfo.packageInfo4.text)

            packageInfo1.setVisibility(if (packageInfo.packageInfo1.isVisible) View.VISIBLE else GONE)
            packageInfo2.setVisibility(if (packageInfo.packageInfo2.isVisible) View.VISIBLE else GONE)
            packageInfo3.setVisibility(if (packageInfo.packageInfo3.isVisible) View.VISIBLE else GONE)
            packageInfo4.setVisibility(if (packageInfo.packageInfo4.isVisible) View.VISIBLE else GONE)
        }
    }

    override fun showFuturePriceText(text: String, isVisible: Boolean) {
        binding.apply {
            futurePriceText.text = text
            futurePriceTextContainer.visibility = if (isVisible) View.VISIBLE else GONE
        }
    }

    override fun setDataVisible(visible: Boolean) {
        binding.mobileDataLimit.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setSmsVisible(visible: Boolean) {
        binding.smsLimit.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setCallVisible(visible: Boolean) {
        binding.voiceLimit.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setDiscountVisible(visible: Boolean) {
        binding.promotionEndDate.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun showOrderPending(visible: Boolean) {
        binding.containerPending.setVisibility(if (visible) View.VISIBLE else GONE)
    }

    override fun setPlanTitle(title: Int) {
        binding.toolbar.setTitle(title)
    }

    override fun setSmsAmount(amount: String?) {
        binding.smsLimit.setSubTitleValue(amount)
    }

    /**
     * Expanding animates the container open, shows the remove icon and logs an analytics event.
     * Collapsing animates it closed and shows the add icon without logging.
     */
    private fun setRulesExpanded(expanded: Boolean) {
        val sectionView = binding.bindingSection

        if (expanded) {
            ViewAnimations.expand(sectionView.containerBindingInfo)
            // activity!! throws if the controller has no activity when the animation is requested.
            sectionView.imageBindingExpand.setImageDrawable(ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_remove_white
            ))
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_change_price_plan_details_rules),
                    getString(R.string.analytics_category_price_plan_details),
                    getString(R.string.analytics_label_more_details))
        } else {
            ViewAnimations.collapse(sectionView.containerBindingInfo)
            sectionView.imageBindingExpand.setImageDrawable(ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_add_white
            ))
        }
    }

    /**
     * Follows the same expand and collapse pattern as setRulesExpanded, with the contract
     * password's own analytics event.
     */
    private fun setContractPasswordExpanded(expanded: Boolean) {
        val passwordView = binding.contractPassword

        if (expanded) {
            ViewAnimations.expand(passwordView.containerContractPassword)
            passwordView.imageContractPasswordExpand.setImageDrawable(ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_remove_white
            ))
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_change_price_plan_details_contract_password),
                    getString(R.string.analytics_category_price_plan_details),
                    getString(R.string.analytics_label_more_details))
        } else {
            ViewAnimations.collapse(passwordView.containerContractPassword)
            passwordView.imageContractPasswordExpand.setImageDrawable(ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_add_white
            ))
        }
    }

    /**
     * Listeners are properties built when the controller is constructed, and attach only hands
     * them to the throttle.
     */
    private val onChangePlanClickListener = View.OnClickListener { view ->
        AnalyticsTracker.logEventWithLabel(
                getString(R.string.analytics_change_price_plan_cta),
                getString(R.string.analytics_category_price_plan_details),
                getString(R.string.analytics_label_cta))
        router.pushController(RouterFactory.createStackedRouter(AvailablePlansFragment()))
    }

    private val onPlanInfoClickListener = View.OnClickListener { view ->
        AnalyticsTracker.logEventWithLabel(
                getString(R.string.analytics_change_price_plan_info),
                getString(R.string.analytics_category_price_plan_details),
                getString(R.string.analytics_label_info_block))

        // The link's string resource is chosen by the presenter for the current plan, and any
        // error from opening it goes to the presenter's handleError. The plan is always set by the
        // time this runs, because the click is wired only after onViewAttached assigns it.
        ExternalIntentLauncher.openUrl(
                activity!!,
                getString(currentPlanPresenter.getMoreLinkStringRes(currentActivePricePlan)),
                object : ThrowableCallback {
                    override fun onError(error: Throwable) {
                        currentPlanPresenter.handleError(error)
                    }
                })
    }

    private fun onPlanOptionsClick(view: View) {
        router.pushController(RouterFactory.createStackedRouter(SimCardController()))
    }

    private fun onRulesToggleClick(view: View) {
        // The section expands when its container is not visible and collapses otherwise.
        setRulesExpanded(binding.bindingSection.containerBindingInfo.visibility != View.VISIBLE)
    }

    private fun onRulesHideClick(view: View) {
        // Tapping the open rules content always collapses it.
        setRulesExpanded(false)
    }

    private fun onPasswordRefreshClick(view: View) {
        // Only the load is delegated here, and the expand state changes later in
        // setContractPassword.
        currentPlanPresenter.loadContractPassword()
    }

    private fun onPasswordHideClick(view: View) {
        setContractPasswordExpanded(false)
    }

    private val onDataBucketsClickListener = View.OnClickListener { view ->
        AnalyticsTracker.logEvent(
                getString(R.string.analytics_data_buckets),
                getString(R.string.analytics_category_data_buckets))

        router.pushController(RouterFactory.createStackedRouter(DataBucketsFragment()))
    }

    companion object {
        /**
         * The single key shared by the secondary constructor, onViewAttached and
         * onSaveInstanceState.
         */
        protected const val KEY_ACTIVE_PRICE_PLAN = "key_active_price_plan"
        private const val GONE = 8
    }
}
