package referral

import bh.b_2

class MarkCodeUsedUseCase(
    private val repository: ReferralCodesRepository,
) {

    /**
     * Passes the id unchanged; the repository adds the active msisdn.
     */
    fun markAsUsed(id: String): b_2 {
        return repository.markCodeAsUsed(id)
    }
}
