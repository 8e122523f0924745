/*
 * Screen operations for listing data buckets, toggling order buttons, showing loading and
 * reporting errors.
 */
package app.databucket

import app.mvp.BaseView

interface DataBucketView : BaseView {

    fun showList(dataPlans: List<DataBucketItem>, canOrder: Boolean)

    fun setOrderButtonsEnabled(enabled: Boolean)

    fun showLoadingIndicator()

    fun hideLoadingIndicator()

    fun showErrorMessage()

}
