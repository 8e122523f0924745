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
        // Residential accounts fail with IllegalStateException on subscription, and the API is
        // never called for them.
        if (accountHelper.isResidential) {
            return Completable.error(IllegalStateException())
        }

        return apiService.activateSim(
            SimActivationRequest(
                activeMsisdn = accountHelper.getActiveMsisdn(),
                customerType = LegalTypeNames.nameOf(accountHelper.getCustomerLegalType()),
                code = code
            )
        )
    }

    fun orderEsim(msisdn: String, email: String): Completable {
        return apiService.orderEsim(
            ESimOrderRequest(
                msisdn = msisdn,
                email = email,
                customerType = LegalTypeNames.nameOf(accountHelper.getCustomerLegalType())
            )
        )
    }
}
