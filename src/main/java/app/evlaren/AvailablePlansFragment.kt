/*
 * Shows a horizontally swiped pager of price plans, one page per plan, and routes order actions to
 * an injected presenter. The presenter is attached when the view attaches and detached when it
 * detaches. It calls back through the PlansView methods to load plans, show or hide a
 * pending-progress container, flip a page to its details, and open confirmation dialogs or a
 * stacked router. The binding exists only between createView and onDestroyView, and getBinding
 * throws outside that window. Each page callback and dialog button logs an analytics event before
 * handing the plan id to the presenter.
 */
package app.evlaren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import app.base.BaseController
import app.binding.AvailablePlansBinding
import lv.tele2.app.utils.ViewUtils
import app.insurance2.InsuranceOrderController
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.entities.availableplans.PlanDetailsResponse
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.ViewAnimations

class AvailablePlansFragment : BaseController(), PlansView {

    @Inject
    lateinit var presenter: AvailablePlansPresenter

    private var binding: AvailablePlansBinding? = null

    /**
     * Set from outside so that the next attach shows pending progress once; it is cleared as soon
     * as it has been used.
     */
    private var needsRefresh: Boolean = false

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    /**
     * Read from the pager on every access because showPlans swaps in a fresh adapter; the cast
     * fails while the pager has no adapter.
     */
    private val pagerAdapter: AvailablePlansPagerAdapter
        get() = getBinding().appViewPager.adapter as AvailablePlansPagerAdapter

    private fun getBinding(): AvailablePlansBinding {
        return binding!!
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = AvailablePlansBinding.inflate(inflater, container, false)
        // Injection needs the host activity, so the presenter can only be used after createView
        // has run.
        Tele2App.getAppComponent(activity!!).inject(this)
        return getBinding().root
    }

    override fun onViewBound(view: View) = with(getBinding()) {
        super.onViewBound(view)
        // The page callback below only moves the indicator; the indicator count is set later by
        // showPlans.
        appViewPager.adapter = createAdapter()
        appViewPager.clipToPadding = false
        appViewPager.clipChildren = false
        // With clipping turned off, neighbouring pages can draw outside the pager's padding. The
        // offscreen limit keeps up to two pages on each side laid out so they exist to be drawn
        // beside the 28 dp margin.
        appViewPager.offscreenPageLimit = 2
        val offsetPx = ViewUtils.dpToPx(activity!!, 28)
        appViewPager.setPageTransformer(MarginPageTransformer(offsetPx))

        appViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerIndicators.setCurrentPage(position)
            }
        })
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The presenter is attached on every attach. When the refresh flag is set, progress is
        // shown with ordering disabled (show = true, orderingEnabled = false).
        presenter.attachView(this)
        if (needsRefresh) {
            showProgress(true, false)
            needsRefresh = false
        }
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun showProgress(show: Boolean, orderingEnabled: Boolean) = with(getBinding()) {
        // Posted to run later on the UI thread, after pending layout. With no page laid out yet
        // (plans not loaded) there is no holder to notify; the coming showPlans sets the ordering.
        appViewPager.post {
            // The first child of the pager is cast to RecyclerView so the holder of the current
            // page can be looked up by adapter position.
            val holder = (appViewPager[0] as RecyclerView).findViewHolderForAdapterPosition(appViewPager.currentItem)
            if (holder is AvailablePlansPagerAdapter.ViewHolder) pagerAdapter.notifyOrderingChanged(holder, orderingEnabled)
        }

        if (show) {
            ViewAnimations.expand(containerPending)
        } else if (containerPending.isVisible) {
            ViewAnimations.collapse(containerPending)
        }
    }

    override fun showPlans(plans: List<PlanListItem>, showProgress: Boolean, orderingEnabled: Boolean) = with(getBinding()) {
        // Clearing the adapter first drops the old adapter and its holders, so every page is
        // inflated and bound again with the new ordering flag.
        appViewPager.adapter = null
        appViewPager.adapter = createAdapter()
        pagerAdapter.setPlans(plans, orderingEnabled)

        pagerIndicators.setIndicatorCount(plans.size)
        // The indicator is synced to the current item here because replacing the adapter does not
        // go through onPageSelected.
        pagerIndicators.setCurrentPage(appViewPager.currentItem)

        // Reapplies the margin transformer to the newly laid out pages.
        appViewPager.requestTransform()

        // Unlike showProgress, visibility is set directly here, without animation.
        containerPending.isVisible = showProgress
    }

    override fun showPlanDetails(planDetails: PlanDetails) {
        // getCurrentViewHolder throws if the current page has no bound holder yet.
        pagerAdapter.bindPlanDetails(planDetails, getCurrentViewHolder())
    }

    override fun showPlanActivation(planId: Long, planName: String) {
        // The message is the translated description followed by the plan name and a question mark,
        // for example "<description> PlanName?".
        val message = String.format(
                "%s %s?",
                translator.getString(R.string.price_plan_order_description),
                planName
        )
        // The order button logs the third-step event, the same as the details page's confirm
        // button, and then asks the presenter to check the social group requirement.
        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
                .setPositiveButtonVisible(true)
                .setPositiveButton(getString(R.string.btn_order)) { dialog ->
                    AnalyticsTracker.logEventWithLabel(
                            getString(R.string.analytics_cta_change_price_plan_3rd_step),
                            getString(R.string.analytics_category_change_price_plan_screen),
                            getString(R.string.analytics_label_sales_cta)
                    )
                    presenter.checkSocialGroupRequirement(planId)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.close)) { dialog ->
                    dialog.dismiss()
                }
                .setTitle(planName)
                .setMessage(message)
                .create()
    }

    override fun showSocialGroupSsnRequest(
            planDetailsResponse: PlanDetailsResponse
    ) {
        // Opens an insurance order controller for the given plan details response, wrapped in a
        // stacked router.
        router.pushController(RouterFactory.createStackedRouter(
                InsuranceOrderController(planDetailsResponse)
        ))

    }

    override fun showConfirmation(planBinding: PlanBindingDetails) {
        // The confirm callback logs the second-step event before making the same presenter check
        // as the other order paths.
        PlanConfirmDialog.create(activity!!, planBinding) {
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_cta_change_price_plan_2nd_step),
                    getString(R.string.analytics_category_change_price_plan_screen),
                    getString(R.string.analytics_label_sales_cta)
            )
            presenter.checkSocialGroupRequirement(planBinding.planToOrder.id)
        }.show()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // After this, getBinding throws until createView runs again.
        binding = null
    }

    private fun createAdapter(): AvailablePlansPagerAdapter {
        // Every adapter built here gets two callbacks. Order logs the first-step event and passes
        // the plan's id and name. Confirm logs the third-step event and passes only the id.
        return AvailablePlansPagerAdapter(activity!!, onOrderClick = { planItem ->
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_cta_change_price_plan),
                    getString(R.string.analytics_category_change_price_plan_screen),
                    getString(R.string.analytics_label_sales_cta)
            )
            presenter.onPlanClicked(planItem.id, planItem.name)
        }, onOrderConfirmClick = { planId ->
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_cta_change_price_plan_3rd_step),
                    getString(R.string.analytics_category_change_price_plan_screen),
                    getString(R.string.analytics_label_sales_cta)
            )
            presenter.checkSocialGroupRequirement(planId)
        })
    }

    /**
     * Get current pager item view holder
     * @throws NullPointerException if view holder is null
     * @return [AvailablePlansPagerAdapter.ViewHolder]
     */
    private fun getCurrentViewHolder(): AvailablePlansPagerAdapter.ViewHolder = with(getBinding()) {
        (appViewPager[0] as RecyclerView)
                .findViewHolderForAdapterPosition(appViewPager.currentItem) as AvailablePlansPagerAdapter.ViewHolder
    }

    companion object
}
