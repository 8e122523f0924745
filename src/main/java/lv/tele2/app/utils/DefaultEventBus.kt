/*
 * Broadcasts any non-null object to every current subscriber through one shared publish relay.
 * Subscribers get only values accepted after they subscribe, and nothing is replayed.
 */
package lv.tele2.app.utils

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DefaultEventBus private constructor() : EventBus {
    private val relay: PublishRelay<Any>

    init {
        relay = PublishRelay.create<Any>()
    }

    /**
     * Nulls are dropped here because RxRelay relays refuse null values.
     */
    override fun accept(value: Any?) {
        if (value != null) {
            relay.accept(value)
        }
    }

    override fun subscribe(consumer: Consumer<in Any>): Disposable {
        // The caller must dispose the returned Disposable to stop receiving events.
        return relay.subscribe(consumer)
    }

    companion object {
        // Lazily created shared instance
        private var instance: DefaultEventBus? = null

        @JvmStatic
        fun getInstance(): DefaultEventBus {
            if (instance == null) instance = DefaultEventBus()
            return instance!!
        }
    }
}
