/*
 * Reads and writes consents for the account held in AccountStore. Commercial consents go through
 * the commercial endpoints, and detailed consents go through the GDPR endpoints.
 */
package app.repository

import api.CustomerServiceApi
import app.account.AccountStore
import io.reactivex.Completable
import lv.tele2.app.entities.consents.SaveConsentsRequestItem

class ConsentsRepository(
    private val api: CustomerServiceApi,
    private val accountHelper: AccountStore
) {

    fun getConsents() = api.getCommercialConsents(accountHelper.accountNumber)

    fun getConsentsDetailed() = api.getGdprConsents(accountHelper.accountNumber)

    /**
     * Each save sends a one-element list together with the account number and active MSISDN, both
     * read when the method is called.
     */
    fun saveConsent(consentRequest: SaveConsentsRequestItem): Completable =
        api.saveCommercialConsents(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            arrayListOf(consentRequest)
        )

    fun updateConsent(consentRequest: SaveConsentsRequestItem): Completable =
        api.saveGdprConsents(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            arrayListOf(consentRequest)
        )

}
