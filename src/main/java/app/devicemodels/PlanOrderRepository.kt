/*
 * Sends a plan offer activation for the current account and active number as a single call, with
 * no caching in between.
 */
package app.devicemodels

import io.reactivex.Completable
import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.rx.AppSchedulers

class PlanOrderRepository(
        private val btApiService: CustomerServiceApi,
        private val apiService: ApiService,
        private val accountHelper: AccountStore,
        private val schedulers: AppSchedulers
) {
    fun orderPlan(offerId: Long): Completable {
        // Account number and active number are read when orderPlan is called, so the order goes to
        // whichever account is active at that moment.
        return btApiService.activateOffer(accountHelper.accountNumber, accountHelper.activeMsisdn, offerId)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
    }
}
