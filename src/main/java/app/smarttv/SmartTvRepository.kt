package app.smarttv

import api.CustomerServiceApi
import app.account.AccountStore
import app.prefs2.AppPreferences
import bh.b_2
import bh.w_2
import lv.tele2.app.entities.OptionalResult
import lv.tele2.app.entities.PendingPlan
import lv.tele2.app.entities.smarttv.OfferDetailsResponse
import lv.tele2.app.entities.smarttv.SmartTvActivePlansResponse
import lv.tele2.app.entities.smarttv.SmartTvBindingInfoResponse
import lv.tele2.app.entities.smarttv.SmartTvOffersResponse
import lv.tele2.app.entities.smarttv.SmartTvPlanCancelRequest
import lv.tele2.app.entities.smarttv.SmartTvPlanOrderRequest

/**
 * Every call uses the account number and active MSISDN read when the call is made.
 */
class SmartTvRepository(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val pendingAddOnIdModel: PendingAddOnIdModel,
    private val sharedPrefs: AppPreferences
) {

    fun getOffers(): w_2<SmartTvOffersResponse> =
        apiService.getSmartTvOffers(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName)

    // Marks the offer as pending once the order request completes
    fun orderSmartTvPlan(offerId: String, type: String, variant: String?): b_2 =
        apiService.orderSmartTvPlan(accountHelper.accountNumber, accountHelper.activeMsisdn,
            SmartTvPlanOrderRequest(offerId, variant, sharedPrefs.language.longName, type)
        )
            .d(savePendingPlan(accountHelper.activeMsisdn, offerId, true))

    fun getActivePlans(): w_2<SmartTvActivePlansResponse> =
        apiService.getSmartTvActivePlans(accountHelper.accountNumber, accountHelper.activeMsisdn, sharedPrefs.language.longName).r {
            // Once the server reports no pending order, the local marker for this MSISDN is
            // cleared. The response is passed on in both branches.
            if (!it.orderIsPending) {
                pendingAddOnIdModel.removeEntryForUser(accountHelper.activeMsisdn).f(w_2.y(it))
            } else {
                w_2.y(it)
            }
        }

    // Marks the offer as pending once the cancel request completes
    fun cancelSmartTvPlan(offerId: String): b_2 =
        apiService.cancelSmartTvPlan(accountHelper.accountNumber, accountHelper.activeMsisdn,
            SmartTvPlanCancelRequest(offerId, sharedPrefs.language.longName))
            .d(savePendingPlan(accountHelper.activeMsisdn, offerId, false))

    fun getBindingInfo(activePlanId: String): w_2<SmartTvBindingInfoResponse> =
        apiService.getSmartTvBindingInfo(accountHelper.accountNumber, accountHelper.activeMsisdn, activePlanId)

    fun getOfferDetails(offerId: String, crmOfferId: String?): w_2<OfferDetailsResponse> =
        apiService.getSmartTvOfferDetails(accountHelper.accountNumber, accountHelper.activeMsisdn, offerId, crmOfferId, sharedPrefs.language.longName)

    /**
     * Empty means no pending plan is stored for the active MSISDN.
     */
    fun getPendingAddOnId(): w_2<OptionalResult<PendingPlan>> =
        pendingAddOnIdModel.load().z {
            val value = it[accountHelper.activeMsisdn]
            if (value != null) OptionalResult.Value(value) else OptionalResult.Empty()
        }

    /**
     * isOrder is true for an order and false for a cancellation, so one stored entry covers both.
     */
    private fun savePendingPlan(msisdn: String, offerId: String, isOrder: Boolean): b_2 =
        pendingAddOnIdModel.addEntry(msisdn, PendingPlan(offerId, isOrder)).x()
}
