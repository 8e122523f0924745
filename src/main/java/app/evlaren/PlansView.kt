package app.evlaren

import app.mvp.BaseView
import lv.tele2.app.entities.availableplans.PlanDetailsResponse

/**
 * The screen of plans the number can change to, as AvailablePlansPresenter drives it.
 */
interface PlansView : BaseView {

    /** show: an order is pending; orderingEnabled: the order buttons can be used. */
    fun showProgress(show: Boolean, orderingEnabled: Boolean)

    fun showPlans(plans: List<PlanListItem>, showProgress: Boolean, orderingEnabled: Boolean)

    /** Turns the current card to the details of the chosen plan, which has a binding agreement. */
    fun showPlanDetails(planDetails: PlanDetails)

    /** Asks to confirm the order of a plan without binding. */
    fun showPlanActivation(planId: Long, planName: String)

    /** The plan is for a social group: its order needs the person's code and birth date. */
    fun showSocialGroupSsnRequest(planDetailsResponse: PlanDetailsResponse)

    /** The current plan is bound: asks to confirm the change and its penalty. */
    fun showConfirmation(planBinding: PlanBindingDetails)
}
