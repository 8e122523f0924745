/*
 * Fetches contact information for the store's account number, caches it, and on first use records
 * in the account store whether contact data validation is required. Callers use
 * loadAndMarkRequirement, which takes one emission from the inherited fetchData stream.
 */
package app.account.model

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.ContactInfoRequiredStatus
import lv.tele2.app.entities.ContactInformationResponse

class ContactInformationModel(apiService: ApiService,
                              cache: ObjectCache,
                              schedulerProvider: AppSchedulers,
                              private val btApiService: CustomerServiceApi,
                              private val accountHelper: AccountStore) : CachedDataSource<ContactInformationResponse>(apiService, cache, schedulerProvider) {


    override fun getCacheKey(): String = "ContactInformationModel"

    /**
     * Returns zero as the cache expiry that the base class receives.
     */
    override fun getCacheExpiry(): Long = 0

    /**
     * Because of defer, accountNumber is read on each subscription, so a later account change is
     * picked up.
     */
    override fun fetchFromNetwork(): Observable<ContactInformationResponse> = Observable.defer {
        btApiService.getContactInformation(accountHelper.accountNumber)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .flatMap { Single.fromObservable(saveToCache(it)) }
                .toObservable()
    }


    fun loadAndMarkRequirement(): Single<ContactInformationResponse> =
            fetchData()
                    .doOnNext {
                        // Only an UNDEFINED status is replaced. The first response's value
                        // therefore stays in the store, and later loads leave it unchanged.
                        if (accountHelper.contactInfoStatus == ContactInfoRequiredStatus.UNDEFINED) {
                            val status = ContactInfoRequiredStatus.fromValue(it.dataValidationRequired)
                            accountHelper.contactInfoStatus = status
                        }
                    }
                    .firstOrError()

    companion object

}
