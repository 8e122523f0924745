/*
 * Callbacks the repair presenter uses to show the followed list, one search result, or a not-found
 * state.
 */
package app.prisatra

import app.mvp.BaseView
import lv.tele2.app.entities.prisatra.RepairStatusInfo

interface RepairStatusView : BaseView {
    fun showRepairs(repairInfo: List<RepairStatusInfo>)
    fun showRepairStatus(id: String, repairInfo: RepairStatusInfo)
    fun showRepairNotFound(id: String)
}
