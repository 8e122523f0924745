package support

import app.mvp.ReadableCachedDataSource
import app.prefs2.ObjectCache
import io.reactivex.Completable
import lv.tele2.app.entities.customersupport.SupportMessage

class AppendMessageModel(cache: ObjectCache) : ReadableCachedDataSource<List<SupportMessage>>(cache) {

    override val tag: String = "ReadMessagesModel"

    /**
     * A failed cache read counts as an empty list, so the message starts a new list. Duplicates
     * are not checked.
     */
    fun appendMessage(message: SupportMessage): Completable {
        return getData().onErrorReturn { emptyList() }
            .flatMap { messages -> saveToCache(messages + message) }
            .ignoreElement()
    }

}
