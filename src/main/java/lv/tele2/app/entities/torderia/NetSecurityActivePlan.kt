/*
 * Turns one active-plan response into a display model. It copies the id, number, name and pending
 * flag, builds the price text from resources, and formats the phone number for display.
 */
package lv.tele2.app.entities.torderia

import android.content.res.Resources
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.OffersUtils

data class NetSecurityActivePlan(
        val id: String,
        val msisdn: String,
        val title: String,
        val priceText: String,
        val agreement: String,
        val isOrderPending: Boolean
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode and toString. It is
     * computed again from msisdn on each construction and each copy.
     */
    val displayPhoneNumber = OffersUtils.formatNumber(msisdn)

    companion object {
        fun fromResponse(response: NetSecurityActivePlanResponse, resources: Resources): NetSecurityActivePlan {
            // discountPrice may be null and is passed on unchanged. The price text depends on the
            // device's resources, so it reflects the locale in use at mapping time.
            val priceText = OffersUtils.createActivePlanPriceText(
                    res = resources,
                    price = response.price,
                    discountPrice = response.discountPrice,
                    btnTextRatePrefix = R.string.internet_security_price_prefix
            )
            // priceId becomes id, and a missing agreement becomes an empty string.
            return NetSecurityActivePlan(
                    id = response.priceId,
                    msisdn = response.msisdn,
                    title = response.name,
                    priceText = priceText,
                    agreement = response.agreement.orEmpty(),
                    isOrderPending = response.isOrderPending
            )
        }
    }
}
