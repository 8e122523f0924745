/*
 * Sends invoice-insurance actions to the customer service API. The account number and active phone
 * number are read from the account store when each method is called.
 */
package app.insurance

import api.CustomerServiceApi
import app.account.AccountStore
import io.reactivex.Single
import lv.tele2.app.entities.CancelInsuranceRequest
import lv.tele2.app.entities.invoiceinsurance.OfferDetailsBaseResponse

class InsuranceActionRepository(
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) {
    fun cancelInvoiceInsurance(insuranceId: Int, policyNumber: String) =
        btApiService.cancelInvoiceInsurance(
            accountNo = accountHelper.getAccountNumber(),
            msisdn = accountHelper.getActiveMsisdn(),
            request = CancelInsuranceRequest(insuranceId, policyNumber)
        )

    /**
     * The offer type is fixed to invoice, so this only requests invoice insurance offers.
     */
    fun getOfferDetails(): Single<OfferDetailsBaseResponse> {
        return btApiService.getInsuranceOfferDetails(
            accountNo = accountHelper.getAccountNumber(),
            msisdn = accountHelper.getActiveMsisdn(),
            offerType = "invoice"
        )
    }

}
