/*
 * Loads referral code responses from the repository and maps each one to a ReferralCode.
 */
package referral

import io.reactivex.Single

class GetReferralCodesUseCase(private val repository: ReferralCodesRepository) {

    fun getReferralCodes(useCache: Boolean): Single<List<ReferralCode>> {
        return repository.loadCodes(useCache)
            .map { response -> response.map { ReferralCode.fromResponse(it) } }
    }
}
