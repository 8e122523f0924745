/*
 * Shows the account's current price plan in a PlanItemView. start() loads once and reloads on
 * every select or refresh event. Each load takes only the first plan the model emits, then shows
 * and fills the view, or hides it on error. Every step is skipped while no view is attached.
 */
package app.contract.password

import android.view.View
import app.account.AccountStore
import app.devicemodels.CurrentPlanModel
import app.events2.EventSubscriptions
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.utils.FormatUtils
import timber.log.Timber

class CurrentPlanPresenter(
    errorMessageMapper: ErrorMessageMapper?,
    private val currentPlanModel: CurrentPlanModel,
    private val accountHelper: AccountStore,
) : ValueHolder<PlanItemView>(errorMessageMapper) {
    /**
     * Both event subscriptions go into disposables, so each later event starts another one-shot
     * load.
     */
    fun start() {
        disposables.add(EventSubscriptions.subscribeToSelect { loadCurrentPlan() })
        disposables.add(EventSubscriptions.subscribeToRefresh { loadCurrentPlan() })
        loadCurrentPlan()
    }

    /**
     * firstOrError turns the plan stream into a single result. If the stream ends empty, the error
     * branch runs and hides the view.
     */
    fun loadCurrentPlan() {
        disposables.add(
            currentPlanModel.fetchData().firstOrError().subscribe(
                { plan ->
                    value?.let {
                        it.setVisibility(View.VISIBLE)
                        it.setData(plan)
                        showPlan(plan)
                    }
                },
                {
                    Timber.d(it)
                    value?.setVisibility(View.GONE)
                },
            ),
        )
    }

    /**
     * Returns null without touching anything when no view is attached.
     */
    fun showPlan(plan: BtActivePricePlan): Unit? = value?.run {
        setTitle(plan.name.orEmpty())

        // With a discount, the description shows the discounted price and the subtitle shows the
        // regular monthly price. Without one, the description shows the monthly price and clear()
        // is called on the view instead of setting a subtitle.
        if (plan.hasDiscountPrice) {
            setDescription(FormatUtils.formatEurPrice(plan.discountPrice, DEFAULT_VALUE))
            setSubtitle(FormatUtils.formatEurPrice(plan.monthlyPrice, DEFAULT_VALUE))
        } else {
            setDescription(FormatUtils.formatEurPrice(plan.monthlyPrice, DEFAULT_VALUE))
            clear()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = ""
    }
}
