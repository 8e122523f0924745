/*
 * Declares what a presenter can call on the overview screen: toggle the progress, banner, repair
 * and referral sections, fill them with a promotion, repair statuses or a banner mode, and show
 * empty or error states.
 */
package app.dashboard

import app.databalance.DataBalanceViewModel
import app.mvp.BaseView
import so.MessageVisibilityView
import lv.tele2.app.entities.dralezo.DraleZo
import lv.tele2.app.entities.prisatra.RepairStatusInfo

interface OverviewView : BaseView, MessageVisibilityView {
    fun setProgressVisible(visible: Boolean)
    fun setBannerVisible(visible: Boolean)
    fun setRepairVisible(visible: Boolean)
    fun showDraleZo(promotion: DraleZo)
    fun showRepairStatuses(statuses: List<RepairStatusInfo>)
    fun showEmptyState()
    fun hideBanners()
    fun showErrorMessage(error: DataBalanceViewModel?)
    fun setReferralVisibility(visible: Boolean)
    fun showBannerItems(mode: BannerMode)
}
