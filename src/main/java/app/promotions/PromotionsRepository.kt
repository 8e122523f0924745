/*
 * Turns the data source's promotions into display Promotions. It takes the first emission of
 * fetchData as a Single and converts each device and service response with Promotion.fromResponse,
 * using a shared monthly-payment suffix and two date formatters.
 */
package app.promotions

import android.content.res.Resources
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Single
import lv.tele2.app.entities.promotion.Promotion
import lv.tele2.app.entities.promotion.Promotions
import lv.tele2.app.utils.DateUtils

class PromotionsRepository(
   private val offersModel: PromotionsModel,
   private val resources: Resources
) {

    /**
     * Built once at construction, with a leading space before the localized unit string.
     */
    private val monthlyPaymentSuffix: String =
        " ${resources.getString(R.string.unit_monthly_payment_in_eur)}"

    fun getPromotions(): Single<Promotions> {
        // firstOrError makes the Single fail if fetchData completes without emitting anything.
        return offersModel.fetchData().firstOrError()
            .map {
                Promotions(
                    devices = it.devices.map { Promotion.fromResponse(it, monthlyPaymentSuffix, DateUtils.dateOnlyFormatter, DateUtils.dotDateFormatter) },
                    services = it.services.map { Promotion.fromResponse(it, monthlyPaymentSuffix, DateUtils.dateOnlyFormatter, DateUtils.dotDateFormatter) })
            }
    }
}
