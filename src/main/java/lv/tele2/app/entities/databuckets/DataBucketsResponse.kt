/*
 * Gson-mapped list of data bucket offers, plus a flag saying whether an order is already pending.
 */
package lv.tele2.app.entities.databuckets

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataBucketsResponse(
    @field:SerializedName("offers") val offers: List<DataBucketResponse>,
    @field:SerializedName("orderIsPending") val isOrderPending: Boolean
) : Serializable {

    companion object {

        /**
         * Fallback with no offers and no pending order.
         */
        fun asEmpty(): DataBucketsResponse {
            return DataBucketsResponse(
                offers = emptyList(),
                isOrderPending = false
            )
        }
    }
}
