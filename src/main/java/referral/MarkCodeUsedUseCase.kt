/*
 * Forwards a code id to the repository's mark-as-used call and adds no logic of its own.
 */
package referral

import io.reactivex.Completable

class MarkCodeUsedUseCase(
    private val repository: ReferralCodesRepository,
) {

    fun markAsUsed(id: String): Completable {
        return repository.markCodeAsUsed(id)
    }
}
