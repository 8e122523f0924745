package support

import api.CustomerServiceApi
import app.account.AccountStore
import app.prefs2.ObjectCache
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.customersupport.SupportMessage
import java.util.concurrent.TimeUnit

/**
 * The support messages the server lists as unread for the account, kept in the ObjectCache so
 * that the unread count does not ask the server each time; refresh() asks it again.
 */
class UnreadMessagesModel(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val cache: ObjectCache
) {

    /** The cached list while it is fresh, else the server's list (which is then cached). */
    fun getUnreadMessages(): Observable<List<SupportMessage>> =
        Observable.concat(cache.loadObject<List<SupportMessage>>(CACHE_KEY, CACHE_TTL), refresh().toObservable())
            .firstElement()
            .toObservable()

    /** Loads the list from the server and stores it in the cache. */
    fun refresh(): Single<List<SupportMessage>> =
        apiService.getUnreadSupportMessages(accountHelper.getAccountNumber())
            .map { it.list }
            .flatMap { messages -> Single.fromObservable(cache.saveObject(CACHE_KEY, messages)) }

    private companion object {
        const val CACHE_KEY = "UnreadMessagesModel"
        // The app's usual cache lifetime (CachedDataSource.getCacheLifetime).
        val CACHE_TTL = TimeUnit.HOURS.toMillis(1)
    }
}
