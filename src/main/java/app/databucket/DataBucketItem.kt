/*
 * Turns a data bucket response into the flat row model that the list adapter shows, picking one
 * price and one payment type.
 */
package app.databucket

import lv.tele2.app.entities.databuckets.DataBucketResponse

data class DataBucketItem(
    val id: String,
    val name: String,
    val description: String?,
    val price: Double,
    val paymentType: PaymentType,
    val orderConfirmationPopupText: String?
) {

    companion object {

        fun toDataBucketItem(response: DataBucketResponse): DataBucketItem {
            return DataBucketItem(
                response.id,
                response.name,
                response.description,
                resolvePrice(response),
                resolvePaymentType(response),
                response.orderConfirmationPopupText
            )
        }

        /**
         * Takes the first non-null of the one-time, one-time discount and recurring prices. For
         * example, a null oneTimePrice with oneTimeDiscountPrice 3 gives 3.0, and a response with
         * none of them set gives 0.0.
         */
        fun resolvePrice(response: DataBucketResponse): Double {
            return response.oneTimePrice?.toDouble()
                ?: response.oneTimeDiscountPrice?.toDouble()
                ?: response.recurringPrice?.toDouble()
                ?: 0.0
        }

        /**
         * Either one-time field gives ONE_TIME before the recurring fields are checked. A response
         * with no price field at all also falls back to ONE_TIME.
         */
        fun resolvePaymentType(response: DataBucketResponse): PaymentType {
            return if (response.oneTimePrice != null || response.oneTimeDiscountPrice != null) {
                PaymentType.ONE_TIME
            } else if (response.recurringPrice != null || response.recurringDiscountPrice != null) {
                PaymentType.RECURRING
            } else {
                PaymentType.ONE_TIME
            }
        }
    }
}
