/*
 * Loads referral codes through the shared codes model and marks a single code as used through the
 * API for the active msisdn.
 */
package referral

import app.account.AccountStore
import api.ApiService
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.referral.ReferralCodesResponseItem

class ReferralCodesRepository(
    private val apiService: ApiService,
    private val codesModel: ReferralCodesModel,
    private val accountHelper: AccountStore,
) {

    fun loadCodes(useCache: Boolean): Single<List<ReferralCodesResponseItem>> {
        // The flag is set on the model before fetchData, so this fetch uses the caller's cache
        // choice.
        codesModel.setUseCache(useCache)
        // Only the first loaded value is taken
        return codesModel.fetchData().firstOrError()
    }

    fun markCodeAsUsed(id: String): Completable {
        return apiService.markCodeAsUsed(accountHelper.activeMsisdn, id)
    }
}
