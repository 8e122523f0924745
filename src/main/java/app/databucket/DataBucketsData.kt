/*
 * Carries the mapped offer items plus whether an order is pending.
 */
package app.databucket

data class DataBucketsData(
    val offers: List<DataBucketItem>,
    val isOrderPending: Boolean
)
