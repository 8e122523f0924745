/*
 * Builds SIM activation and eSIM order requests and returns the API's Completable for the caller
 * to subscribe to. Activation takes the number from the account store, the eSIM order takes number
 * and email from the caller, and both derive the user type through LegalTypeNames.
 */
package app.sim

import api.ApiService
import app.account.AccountStore
import io.reactivex.Completable
import lv.tele2.app.entities.sim.ESimOrderRequest
import lv.tele2.app.entities.sim.SimActivationRequest

class SimOrderRepository(
    private val apiService: ApiService,
    private val accountHelper: AccountStore
) {

    fun activateSim(code: String): Completable {
        // Residential accounts get an immediate error and no request is sent.
        if (accountHelper.isResidential) {
            return Completable.error(IllegalStateException())
        }

        return apiService.activateSim(
            SimActivationRequest(
                msisdn = accountHelper.getActiveMsisdn(),
                userType = LegalTypeNames.nameOf(accountHelper.getCustomerLegalType()),
                simCode = code
            )
        )
    }

    fun orderEsim(msisdn: String, email: String): Completable {
        return apiService.orderEsim(
            ESimOrderRequest(
                phoneNumber = msisdn,
                email = email,
                userType = LegalTypeNames.nameOf(accountHelper.getCustomerLegalType())
            )
        )
    }
}
