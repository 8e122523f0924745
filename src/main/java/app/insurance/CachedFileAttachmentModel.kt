package app.insurance

import app.address.step.FileAttachment
import app.mvp.CacheModel
import app.prefs2.ObjectCache
import io.reactivex.Single

class CachedFileAttachmentModel(cache: ObjectCache) :
    CacheModel<FileAttachment>(cache) {

    /**
     * Fixed key, shared by every instance built on the same cache.
     */
    override val cacheKey: String = "CachedFileAttachmentModel"

    fun cacheAttachment(attachment: FileAttachment): Single<FileAttachment> = saveToCache(attachment)

    fun loadSavedAttachment(): Single<FileAttachment> = load()

    /**
     * True while a saved attachment is stored; a missing one gives false, not an error.
     */
    fun hasSavedAttachment(): Single<Boolean> = load().map { true }.onErrorReturnItem(false)
}
