package referral

import app.account.AccountStore
import api.ApiService
import bh.b_2
import bh.w_2
import lv.tele2.app.entities.referral.ReferralCodesResponseItem

class ReferralCodesRepository(
    private val apiService: ApiService,
    private val codesModel: ReferralCodesModel,
    private val accountHelper: AccountStore,
) {

    fun loadCodes(useCache: Boolean): w_2<List<ReferralCodesResponseItem>> {
        // The flag is stored on the shared model rather than passed to load(), so it must be set
        // first.
        codesModel.setUseCache(useCache)
        // Only the first loaded value is taken
        return codesModel.load().D()
    }

    fun markCodeAsUsed(id: String): b_2 {
        return apiService.markCodeAsUsed(accountHelper.activeMsisdn, id)
    }
}
