/*
 * Screen contract: render plan details, and leave the screen after a successful order.
 */
package app.insurance2

import app.evlaren.PlanDetails
import app.mvp.BaseView

interface InsuranceOrderView : BaseView {
    fun showPlanData(dataItem: PlanDetails)
    fun finishOrderFlow()
}
