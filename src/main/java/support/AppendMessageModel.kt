/*
 * Adds one support message to a cached list by loading the list and saving it back with the
 * message at the end.
 */
package support

import app.mvp.CacheModel
import app.prefs2.ObjectCache
import io.reactivex.Completable
import lv.tele2.app.entities.customersupport.SupportMessage

class AppendMessageModel(cache: ObjectCache) : CacheModel<List<SupportMessage>>(cache) {

    override val cacheKey: String = "ReadMessagesModel"

    fun appendMessage(message: SupportMessage): Completable {
        // A failed load counts as an empty list, so a missing cache still gets the new message
        // saved.
        return load().onErrorReturn { emptyList() }
            .flatMap { messages -> saveToCache(messages + message) }
            .ignoreElement()
    }

}
