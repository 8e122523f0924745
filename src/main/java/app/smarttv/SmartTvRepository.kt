/*
 * Wraps the smart TV endpoints of CustomerServiceApi, passing the account number and active number
 * with each request and the language long name with most. Order and cancel requests, after they
 * complete, record a PendingPlan for that number in PendingAddOnIdModel; getActivePlans removes it
 * once the server reports no pending order, and getPendingAddOnId reads it back for the active
 * number.
 */
package app.smarttv

import api.CustomerServiceApi
import app.account.AccountStore
import app.prefs2.AppPreferences
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.OptionalResult
import lv.tele2.app.entities.PendingPlan
import lv.tele2.app.entities.smarttv.OfferDetailsResponse
import lv.tele2.app.entities.smarttv.SmartTvActivePlansResponse
import lv.tele2.app.entities.smarttv.SmartTvBindingInfoResponse
import lv.tele2.app.entities.smarttv.SmartTvOffersResponse
import lv.tele2.app.entities.smarttv.SmartTvPlanCancelRequest
import lv.tele2.app.entities.smarttv.SmartTvPlanOrderRequest

class SmartTvRepository(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val pendingAddOnIdModel: PendingAddOnIdModel,
    private val sharedPrefs: AppPreferences
) {

    fun getOffers(): Single<SmartTvOffersResponse> =
        apiService.getSmartTvOffers(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName)

    // Marks the offer as pending once the order request completes
    fun orderSmartTvPlan(offerId: String, type: String, variant: String?): Completable =
        apiService.orderSmartTvPlan(accountHelper.accountNumber, accountHelper.activeMsisdn,
            SmartTvPlanOrderRequest(offerId, variant, sharedPrefs.language.longName, type)
        )
            .andThen(savePendingPlan(accountHelper.activeMsisdn, offerId, true))

    fun getActivePlans(): Single<SmartTvActivePlansResponse> =
        apiService.getActiveSmartTvPlans(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName).flatMap {
            // When no order is pending, the stored entry for the active number is removed before
            // the response is emitted, and a failed removal fails the whole Single; while an order
            // is pending the entry is kept.
            if (!it.orderIsPending) {
                pendingAddOnIdModel.removeEntryForUser(accountHelper.activeMsisdn).andThen(Single.just(it))
            } else {
                Single.just(it)
            }
        }

    // Marks the offer as pending once the cancel request completes
    fun cancelSmartTvPlan(offerId: String): Completable =
        apiService.cancelSmartTvPlan(accountHelper.accountNumber, accountHelper.activeMsisdn,
            SmartTvPlanCancelRequest(offerId, sharedPrefs.language.longName))
            .andThen(savePendingPlan(accountHelper.activeMsisdn, offerId, false))

    fun getBindingInfo(activePlanId: String): Single<SmartTvBindingInfoResponse> =
        apiService.getSmartTvBindingInfo(accountHelper.accountNumber, accountHelper.activeMsisdn, activePlanId)

    fun getOfferDetails(offerId: String, crmOfferId: String?): Single<OfferDetailsResponse> =
        apiService.getSmartTvOfferDetails(accountHelper.accountNumber, accountHelper.activeMsisdn, offerId, crmOfferId, sharedPrefs.language.longName)

    fun getPendingAddOnId(): Single<OptionalResult<PendingPlan>> =
        pendingAddOnIdModel.load().map {
            val value = it[accountHelper.activeMsisdn]
            // A number with no stored plan yields Empty rather than an error.
            if (value != null) OptionalResult.Value(value) else OptionalResult.Empty()
        }

    /**
     * The isOrder flag is true for an order and false for a cancel; because callers read
     * activeMsisdn while building the chain, the entry is keyed to the number the request was sent
     * for.
     */
    private fun savePendingPlan(msisdn: String, offerId: String, isOrder: Boolean): Completable =
        pendingAddOnIdModel.addEntry(msisdn, PendingPlan(offerId, isOrder)).ignoreElement()
}
