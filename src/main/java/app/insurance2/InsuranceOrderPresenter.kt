/*
 * Builds display details from a plan response for the view and runs the insurance order through
 * loadSocialGroup with price id, personal code and date. The request is subscribed on one
 * scheduler and observed on another. Success hides loading and ends the flow, while failure hides
 * loading and shows the error. attachView must run before showPlan or orderInsurance, since view
 * is lateinit.
 */
package app.insurance2

import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.ordering.PlanSelectionModel
import app.ordering.SocialGroupLoader
import app.rx.AppSchedulers
import lv.tele2.app.entities.availableplans.PlanDetailsResponse
import lv.tele2.app.utils.LordeLioFormatter
import timber.log.Timber

class InsuranceOrderPresenter (
    errorHandler: ErrorMessageMapper,
    private val unitsFormatter: LordeLioFormatter,
    private val orderPricePlanUseCase: SocialGroupLoader,
    private val schedulers: AppSchedulers,
) :
    ValueHolder<InsuranceOrderView>(errorHandler) {

    lateinit var view: InsuranceOrderView

    fun showPlan(response: PlanDetailsResponse) {
        val details = PlanSelectionModel.buildPlanDetails(response, unitsFormatter)
        view.showPlanData(details)
    }

    override fun attachView(view: InsuranceOrderView) {
            this.view = view
        }

    override fun detachView() {
        // Drops a pending order so its callbacks no longer reach the view; the view reference
        // itself stays set.
        disposables.clear()
    }



    fun orderInsurance(priceId: String, ssn: String, date: String) {
        view.showLoading()
        val disposable = orderPricePlanUseCase.loadSocialGroup(priceId, ssn, date)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view.showLoading() }
            .subscribe(
                {
                    view.hideLoading()
                    view.finishOrderFlow()
                },
                { throwable ->
                    Timber.d(throwable)
                    view.hideLoading()
                    view.showError(throwable, throwable.message)
                }
            )
        disposables.add(disposable)

    }

}
