package lv.tele2.app.utils

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * App-wide bus of plain events (refresh, select, tick, logout, permission requests): posted
 * values reach only the subscribers present at the time and are not kept.
 */
class RxBus private constructor() {
    private val relay: PublishRelay<Any> = PublishRelay.create()

    fun post(event: Any) = relay.accept(event)

    fun events(): Observable<Any> = relay

    companion object {
        @JvmStatic
        val instance: RxBus by lazy { RxBus() }
    }
}
