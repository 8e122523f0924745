/*
 * View contract for the insurance screen: show policies or an empty state, and toggle a
 * pending-order notice.
 */
package app.insurance3

import app.mvp.BaseView
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain

interface DeviceInsuranceView : BaseView {
    fun showInsurances(insurances: List<DeviceInsuranceDomain>)
    fun showNoInsurances()
    fun hidePendingOrderNotice()
    fun showPendingOrderNotice()
}
