/*
 * Builds SummaryInfo from the first warm billing response. It sets the model's force-refresh flag,
 * takes one emission, extracts the items and maps each into a SummaryItem with a formatted amount
 * and a cost chosen by the account's customer legal type. The total and the billing type also come
 * from that legal type, which is read from AccountStore when the response is mapped, not when the
 * method is called.
 */
package summary

import app.account.AccountStore

import io.reactivex.Single

import java.math.BigDecimal

import lv.tele2.app.entities.BillingType
import lv.tele2.app.entities.SummaryInfo
import lv.tele2.app.entities.SummaryItem
import lv.tele2.app.entities.enums.CustomerLegalType
import lv.tele2.app.entities.warmbilling.WarmbillingResponse
import lv.tele2.app.entities.warmbilling.WarmbillingResponseItem

import warmbilling.WarmBillingModel

/**
 * Functions and extraction logic for retrieving a summary info object
 */
class SummaryUseCase constructor(
    private val warmBillingModel: WarmBillingModel,
    private val accountHelper: AccountStore,
) {

    /**
     * Retrieve the current summary info object, passing [forceRefresh] on to the warm billing model.
     */
    fun getSummaryInfo(forceRefresh: Boolean): Single<SummaryInfo> {
        // The flag is set before the stream is built so it applies to the getWarmBilling call that
        // follows; firstOrError turns a stream that completes without emitting into an error.
        warmBillingModel.setForceRefresh(forceRefresh)
        return warmBillingModel.getWarmBilling()
            .firstOrError()
            .map(ItemsExtractor)
            .map { items ->
                SummaryInfo(
                    totalCost(accountHelper.customerLegalType!!, items),
                    BillingType.fromLegalType(accountHelper.customerLegalType!!),
                    items.map {
                        // A missing duration becomes an empty string.
                        SummaryItem(
                            it.transCode,
                            formatAmount(it.amount, it.units),
                            it.duration ?: "",
                            itemCost(accountHelper.customerLegalType, it),
                        )
                    }
                )
            }
    }

    /**
     * Function object returning the response's warmbillingItems, so it can be passed directly to
     * map.
     */
    private object ItemsExtractor : Function1<WarmbillingResponse, List<WarmbillingResponseItem>> {

        override fun invoke(response: WarmbillingResponse): List<WarmbillingResponseItem> {
            return response.warmbillingItems
        }
    }

    companion object {

        // Units that are never displayed after the amount.
        private val SERVICE_NAMES = setOf("services")

        internal fun getServiceNames() = SERVICE_NAMES

        /**
         * Residential customers see costs with tax and business customers see costs without tax;
         * an undefined or null type gives zero. Each BigDecimal is built from the value's string
         * form, so it carries exactly the digits that toString prints.
         */
        internal fun itemCost(legalType: CustomerLegalType?, responseItem: WarmbillingResponseItem): BigDecimal {
            return when (legalType) {
                CustomerLegalType.RESIDENTIAL -> BigDecimal(responseItem.costWithTax.toString())
                CustomerLegalType.BUSINESS -> BigDecimal(responseItem.costWithoutTax.toString())
                CustomerLegalType.UNDEFINED, null -> BigDecimal.ZERO
            }
        }

        internal fun totalCost(
            legalType: CustomerLegalType?,
            responseItems: List<WarmbillingResponseItem>,
        ): BigDecimal {
            // Sums item costs starting from zero; for example, residential items costing 1.20 and
            // 3.05 give 4.25, and an empty list gives 0. Other types return zero without reading
            // the items.
            return when (legalType) {
                CustomerLegalType.RESIDENTIAL,
                CustomerLegalType.BUSINESS,
                -> {
                    var total = BigDecimal.valueOf(0)
                    responseItems.forEach {
                        total = total.add(itemCost(legalType, it))
                    }
                    total
                }
                CustomerLegalType.UNDEFINED, null -> BigDecimal.ZERO
            }
        }

        internal fun formatAmount(
            amount: String,
            units: String,
        ): String {
            // For example, ("5", "min") gives "5 min", ("5", "Services") gives "5", ("5", "")
            // gives "5", and an empty amount gives "" whatever the unit.
            if (amount.isEmpty()) {
                return ""
            }
            if (units.isEmpty()) {
                return amount
            }
            // Never display the unit when it equals one of the service names, ignoring case.
            if (getServiceNames().any { it.equals(units, ignoreCase = true) }) {
                return amount
            }
            return String.format("%s %s", amount, units)
        }
    }
}
