package app.evlaren

import app.language.ErrorMessageMapper
import app.language.StringResources
import app.ordering.PlanSelectionModel
import app.rx.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import lv.tele2.app.utils.LordeLioFormatter
import timber.log.Timber

/**
 * Change of price plan: lists the plans, leads the choice of one through the confirmation its
 * case needs (the penalty of a bound current plan, the conditions of a bound new plan, or a plain
 * confirmation), then orders it or hands it to the social-group order.
 */
class AvailablePlansPresenter(
    private val planSelectionModel: PlanSelectionModel,
    private val unitsFormatter: LordeLioFormatter,
    private val translator: StringResources,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
) {
    private val disposables = CompositeDisposable()
    private var view: PlansView? = null

    /** Every attach loads the plans again. */
    fun attachView(view: PlansView) {
        this.view = view
        loadPlans()
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    private fun loadPlans() {
        disposables.add(planSelectionModel.loadPlans()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe({ data ->
                // While an order is pending no other plan can be ordered.
                view?.showPlans(data.plans, data.orderIsPending, !data.orderIsPending)
            }, ::handleError))
    }

    fun onPlanClicked(planId: Long, planName: String) {
        disposables.add(planSelectionModel.getPlanChangeOptions(planId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe({ (currentPlan, planToOrder) ->
                val planDetails = PlanSelectionModel.buildPlanDetails(planToOrder, unitsFormatter)
                when {
                    currentPlan.bindingAgreement -> showBindingConfirmation(currentPlan, planDetails)
                    planDetails.isBinding -> view?.showPlanDetails(planDetails)
                    else -> view?.showPlanActivation(planId, planName)
                }
            }, ::handleError))
    }

    private fun showBindingConfirmation(currentPlan: lv.tele2.app.entities.plan.BtActivePricePlan, planDetails: PlanDetails) {
        disposables.add(planSelectionModel.loadBinding()
            .subscribe({ binding ->
                view?.showConfirmation(PlanSelectionModel.buildPlanOrder(currentPlan, planDetails, binding.penalty, translator))
            }, ::handleError))
    }

    /**
     * A social-group plan goes to the order screen that asks for the person's code; any other is
     * ordered here, after which the order is pending and ordering is off.
     */
    fun checkSocialGroupRequirement(planId: Long) {
        disposables.add(planSelectionModel.getPlanChangeOptions(planId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({ (_, planToOrder) ->
                if (planToOrder.isSocialGroupSsnAndBirthDateRequired == true) {
                    view?.showSocialGroupSsnRequest(planToOrder)
                } else {
                    orderPlan(planId)
                }
            }, ::handleError))
    }

    private fun orderPlan(planId: Long) {
        disposables.add(planSelectionModel.orderPlan(planId)
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe({ view?.showProgress(true, false) }, ::handleError))
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable)
        view?.showError(throwable, errorHandler.toErrorMessage(throwable).message)
    }
}
