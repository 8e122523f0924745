/*
 * Looks up an insurance claim's status and adds the long name of the language set in preferences,
 * which the repository passes on with the request.
 */
package app.insurance

import app.prefs2.AppPreferences
import io.reactivex.Single
import lv.tele2.app.entities.ClaimStatusResponse

class ClaimStatusFetcher(
    private val repository: InsuranceRepository,
    private val sharedPreferences: AppPreferences
    ) {

    fun getClaimStatus(
        insuranceId: Int,
        policyNumber: String,
    ): Single<ClaimStatusResponse> {
        val language = sharedPreferences.getLanguage().longName
        return repository.getClaimStatus(insuranceId, policyNumber, language)
    }
}
