/*
 * Sends requests that switch a single core service on or off for the current account and active
 * number through the customer service API. Each method reads the account, number and language at
 * call time, builds the matching request body around the service id and returns a Completable on
 * the shared schedulers, so callers learn only success or failure. Nothing here writes to either
 * core services cache.
 */
package app.coreservices

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.BaseDataSource
import app.rx.SchedulerTransformers
import app.prefs2.AppPreferences
import app.rx.AppSchedulers
import io.reactivex.Completable
import lv.tele2.app.entities.CoreActivateRequest
import lv.tele2.app.entities.CoreDisableRequest

class CoreServiceRepository(
    apiService: ApiService,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences
) : BaseDataSource<Any>(apiService, schedulerProvider) {

    fun activateService(id: String, category: String): Completable {
        val acc = accountHelper.accountNumber
        val msisdn = accountHelper.activeMsisdn
        val lang = sharedPrefs.language.longName

        // Only activation sends a category, along with the language; disabling sends just the
        // language in its body.
        return btApiService.activateCoreService(acc, msisdn, id, CoreActivateRequest(lang, category))
            .compose(SchedulerTransformers.completableTransformer())
    }

    fun disableService(id: String): Completable {
        val acc = accountHelper.accountNumber
        val msisdn = accountHelper.activeMsisdn
        val lang = sharedPrefs.language.longName

        return btApiService.deactivateCoreService(acc, msisdn, id, CoreDisableRequest(lang))
            .compose(SchedulerTransformers.completableTransformer())
    }
}
