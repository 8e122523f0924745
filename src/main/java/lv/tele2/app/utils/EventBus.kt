/*
 * Contract for publishing values to a shared event stream and subscribing consumers to it.
 */
package lv.tele2.app.utils

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

interface EventBus {
    fun accept(value: Any?)
    fun subscribe(consumer: Consumer<in Any>): Disposable
}
