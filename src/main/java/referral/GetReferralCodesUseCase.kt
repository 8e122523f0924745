package referral

import bh.w_2

class GetReferralCodesUseCase(private val repository: ReferralCodesRepository) {

    /**
     * Keeps the response order, one ReferralCode per item.
     */
    fun getReferralCodes(useCache: Boolean): w_2<List<ReferralCode>> {
        return repository.loadCodes(useCache)
            .z { response -> response.map { ReferralCode.fromResponse(it) } }
    }
}
