/*
 * Callbacks the repair details presenter uses to show history and navigate.
 */
package app.prisatra.details

import app.mvp.BaseView
import prisatra.ui.RepairDetailsListItem

interface RepairDetailsView : BaseView {

    fun openOverview()

    fun showHistory(listItems: List<RepairDetailsListItem>)

    fun openRepairMain()
}
