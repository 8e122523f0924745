package app.insurance

import app.address.step.FileAttachment
import app.mvp.CachedModel
import app.prefs2.ObjectCache

class CachedFileAttachmentModel(cache: ObjectCache) :
    CachedModel<FileAttachment>(cache) {

    /**
     * Fixed key, shared by every instance built on the same cache.
     */
    override fun getCacheKey(): String = "CachedFileAttachmentModel"
}
