/*
 * Stores a set of strings in the object cache under a fixed key, with a one-day lifetime.
 */
package referral

import io.reactivex.Single
import app.mvp.CachedModel
import app.prefs2.ObjectCache
import timber.log.Timber
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class PendingReferralCodesStore(cache: ObjectCache) : CachedModel<Set<String>>(cache) {

    override fun getCacheKey() = "PendingReferralCodesModel"

    /**
     * One day is 86,400,000 ms.
     */
    override fun getTtl(): Long = TimeUnit.DAYS.toMillis(1)

    /**
     * Callers never get an error from this method, because any failure is turned into an empty
     * set.
     */
    override fun load(): Single<Set<String>> {
        return super.load()
            // A missing cache entry is expected and not logged
            .doOnError { if (it !is NoSuchElementException) Timber.d(it) }
            .onErrorReturn { emptySet() }
    }
}
