/*
 * Reads and updates the customer's contact details through the customer service API for the
 * account held by the account store. Contact info is cached under a fixed key. Reads go through
 * the base cached data source, which uses fetchFromNetwork and stores each result before passing
 * it on. The email and phone changes first send the change, then patch that one field in the
 * current contact info and write it back to the cache.
 */
package app.contact

import app.account.AccountStore
import api.ApiService
import api.CustomerServiceApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.ChangeContactPhoneRequest
import lv.tele2.app.entities.ChangeEmailRequest
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.CurrentUserResponse
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers

class BtContactInfoRepository(
        apiService: ApiService,
        private val btApiService: CustomerServiceApi,
        private val accountHelper: AccountStore,
        cache: ObjectCache,
        schedulerProvider: AppSchedulers
) : CachedDataSource<ContactInfo>(apiService, cache, schedulerProvider) {

    override fun getCacheKey(): String {
        return "BtCustomerInfoModel"
    }

    override fun getCacheExpiry(): Long {
        return cacheLifetime
    }

    override fun fetchFromNetwork():
            Observable<ContactInfo> {
        // If writing to the cache fails, onErrorReturn still emits the fetched info, so a cache
        // fault does not fail the read.
        return this.btApiService.getContactInfo(this.accountHelper.accountNumber)
                .toObservable()
                .flatMap { contactInfo -> this.saveToCache(contactInfo).onErrorReturn { contactInfo } }
                .compose(schedulerProvider.observableTransformer())
    }

    fun changeAddress(request: ChangeAddressRequest): Completable {
        return this.btApiService.changeAddress(this.accountHelper.accountNumber, request)
    }

    fun changeEmail(email: String): Completable {
        val changeRequest = this.btApiService
                .changeContactEmail(this.accountHelper.accountNumber, ChangeEmailRequest(email))
        // Nothing runs here yet: andThen subscribes to this only after the change request
        // completes, so the patched copy is built from data read after the server accepted the new
        // email.
        val updatedInfo = this.fetchData().map { it.copy(contactEmail = email) }
        return changeRequest
                .andThen(updatedInfo.flatMap { this.saveToCache(it) })
                .ignoreElements()
                .compose(schedulerProvider.completableTransformer())
    }

    fun changePhone(phone: String): Completable {
        return this.btApiService
                .changeContactPhone(
                        this.accountHelper.accountNumber, ChangeContactPhoneRequest(phone)
                ).andThen(
                        fetchData().map { it.copy(phoneNumber = phone) }
                                .flatMap { this.saveToCache(it) }
                                .ignoreElements()
                ).compose(
                        schedulerProvider.completableTransformer()
                )
    }

    /**
     * This is a getter, so each access builds a new Single over the API call with the shared
     * scheduler transform.
     */
    val currentUser: Single<CurrentUserResponse>
        get() = this.btApiService.currentUser
                .compose(schedulerProvider.singleTransformer())

    companion object
}
