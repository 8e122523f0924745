package app.databucket

import app.mvp.BaseView

/**
 * Contract the data bucket screen implements for listing buckets and order state.
 */
interface DataBucketView : BaseView {

    fun showDataBuckets(items: List<DataBucketItem>, showLoading: Boolean)

    fun setOrderButtonsEnabled(enabled: Boolean)

    fun showLoadingIndicator()

    fun hideLoadingIndicator()

    fun showErrorMessage()

}
