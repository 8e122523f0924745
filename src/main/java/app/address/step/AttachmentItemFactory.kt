package app.address.step

import android.content.ContentResolver
import android.net.Uri
import lv.tele2.app.utils.UriUtils

class AttachmentItemFactory(
    private val contentResolver: ContentResolver
) {

    fun createItem(uri: Uri): Attachment {
        val title = UriUtils.getFileName(uri, contentResolver)
        val size = UriUtils.getFileSize(uri, contentResolver)

        return Attachment(title, size, uri)
    }

    /**
     * Keeps the input order; each URI is queried through the content resolver for its name and
     * size.
     */
    fun createItems(uris: List<Uri>) = uris.map(::createItem)

}
