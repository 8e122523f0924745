/*
 * Payment kinds for a data bucket, each with its price label string.
 */
package app.databucket

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class PaymentType(@StringRes val titleRes: Int) {
    ONE_TIME(R.string.order_more_data_price),
    RECURRING(R.string.monthly_payment)
}
