/*
 * Reads the invoice delivery types for the current account through a cache, and sends the
 * account's changes to address, invoice email and delivery type. Reads follow the CachedDataSource
 * path: the fetched list is written to the cache before it is emitted, and a failed write still
 * emits the list. The three change calls return the API's Completables directly and never touch
 * the cache.
 */
package app.invoice

import app.account.AccountStore
import api.ApiService
import api.CustomerServiceApi
import io.reactivex.Completable
import io.reactivex.Observable
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.ChangeInvoiceEmailRequest
import lv.tele2.app.entities.InvoiceDeliveryTypeResponse
import lv.tele2.app.entities.invoice.ChangeInvoiceDeliveryTypeRequest
import app.mvp.CachedDataSource
import app.prefs2.ObjectCache
import app.rx.AppSchedulers

class InvoiceDeliveryTypesRepository(
    apiService: ApiService,
    cache: ObjectCache,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) : CachedDataSource<List<InvoiceDeliveryTypeResponse>>(apiService, cache, schedulerProvider) {

    /**
     * The key comes from the class's simple name, so renaming the class changes the key and leaves
     * entries stored under the old key unread.
     */
    override fun getCacheKey(): String =
            InvoiceDeliveryTypesRepository::class.simpleName.orEmpty()
    override fun getCacheExpiry(): Long =
            cacheLifetime

    override fun fetchFromNetwork(): Observable<List<InvoiceDeliveryTypeResponse>> {
        return btApiService
            .getInvoiceDeliveryTypes(accountHelper.accountNumber)
            .toObservable()
            .flatMap { response ->
                saveToCache(response.invoiceDeliveryTypes)
                    .onErrorReturn { response.invoiceDeliveryTypes }
            }
    }

    fun changeAddress(request: ChangeAddressRequest): Completable =
        btApiService.changeAddress(accountHelper.accountNumber, request)

    fun changeInvoiceEmail(email: String): Completable =
        btApiService.changeInvoiceEmail(accountHelper.accountNumber, ChangeInvoiceEmailRequest(email))

    /**
     * typeStr is wrapped into the request as it is, with no check against the types returned by
     * fetchFromNetwork.
     */
    fun changeInvoiceDeliveryType(typeStr: String): Completable =
        btApiService.changeInvoiceDeliveryType(accountHelper.accountNumber, ChangeInvoiceDeliveryTypeRequest(typeStr))
}
