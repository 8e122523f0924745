/*
 * Reads and writes user consents through the repository, picking endpoints by account type and
 * consent category. getAllConsents merges detailed consents, which are fetched only for
 * residential accounts, with the plain consent list. getGdprConsents returns inactive residential
 * consents limited to consentTypes. saveConsent routes a change to updateConsent or saveConsent
 * according to the category of the consent type.
 */
package io

import app.account.AccountStore
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.consents.Consent
import lv.tele2.app.entities.consents.ConsentsResponse
import lv.tele2.app.entities.consents.SaveConsentsRequestItem
import lv.tele2.app.entities.enums.ConsentCategory
import lv.tele2.app.entities.enums.ConsentType
import app.repository.ConsentsRepository

class ConsentsUseCase(
    private val repository: ConsentsRepository,
    private val accountHelper: AccountStore,
) {

    fun getAllConsents(): Single<List<Consent>> {
        val gdprResponse = if (accountHelper.isResidential) {
            repository.getConsentsDetailed()
        } else {
            // A non-residential account gets an empty response instead of a request, so the zip
            // below still emits.
            Single.just(ConsentsResponse.asEmpty())
        }

        val commercialResponse = repository.getConsents()

        // zip waits for both sources, and an error in either one fails the whole Single. Detailed
        // entries come first; for example, 2 detailed plus 3 plain entries give 5 Consents.
        return Single.zip(gdprResponse, commercialResponse) { gdprConsents, commercialConsents ->
            (gdprConsents.consents + commercialConsents.consents)
                .map { Consent.fromResponse(it) }
        }
    }

    fun getGdprConsents(): Single<List<Consent>> {
        return if (accountHelper.isResidential) {
            repository.getConsentsDetailed()
                .map { response ->
                    // Inactive consents, limited to the types listed in consentTypes
                    response.consents
                        .filter { !it.isActive }
                        .map { Consent.fromResponse(it) }
                        .filter { consentTypes.contains(it.consentType) }
                }
        } else {
            Single.just(emptyList())
        }
    }

    fun saveConsent(consentType: ConsentType, checked: Boolean): Completable {
        val request = SaveConsentsRequestItem(
            consentType = consentType.toString(),
            isActive = checked
        )
        return when (ConsentCategory.fromConsentType(consentType)) {
            ConsentCategory.GDPR -> repository.updateConsent(request)
            ConsentCategory.COMMERCIAL -> repository.saveConsent(request)
            // Returns an error Completable rather than throwing, so the caller's error handler
            // runs.
            ConsentCategory.UNKNOWN -> Completable.error(Throwable("Consent type is UNKNOWN"))
        }
    }

    companion object ConsentTypeHolder {

        /**
         * Used only by getGdprConsents to limit which consent types it returns.
         */
        val consentTypes: List<ConsentType> = listOf(
            ConsentType.USE_PERSONAL_DATA,
            ConsentType.LOCATION_DATA
        )
    }
}
