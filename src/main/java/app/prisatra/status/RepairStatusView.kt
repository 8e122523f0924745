package app.prisatra.status

import app.mvp.BaseView
import lv.tele2.app.entities.prisatra.RepairStatusInfo

/**
 * The view of a repair search: the found repair's row, or the empty state when nothing matched.
 */
interface RepairStatusView : BaseView {
    fun showRepairs(repairs: List<RepairStatusInfo>)
    fun showEmpty()
    fun showFollowSuccess()
}
