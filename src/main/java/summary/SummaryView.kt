package summary

import app.mvp.BaseView

import lv.tele2.app.entities.BillingType
import lv.tele2.app.entities.SummaryItem

import java.math.BigDecimal

/**
 * Interface for the interactions between [SummaryPresenter] and related views
 */
interface SummaryView : BaseView {

    /**
     * Set to false when loading starts and to true when it ends.
     */
    fun setLoading(loading: Boolean)

    /**
     * Show or hide the summary content
     */
    fun setContentVisible(visible: Boolean)

    /**
     * Called when the current billing amount needs to be displayed.
     */
    fun showBillingAmount(amount: BigDecimal, billingType: BillingType)

    /**
     * Show the empty state when no SummaryItems are found.
     */
    fun showEmptyState(show: Boolean)

    /**
     * Called when new SummaryItems are loaded from the applications data layer.
     */
    fun showSummaryItems(items: List<SummaryItem>)
}
