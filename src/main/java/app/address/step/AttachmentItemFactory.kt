/*
 * Builds FileAttachment values from content URIs by reading each file's name and size through the
 * ContentResolver. createItems maps a list, keeping its order.
 */
package app.address.step

import android.content.ContentResolver
import android.net.Uri
import lv.tele2.app.utils.getFileName
import lv.tele2.app.utils.getFileSize

class AttachmentItemFactory(
    private val contentResolver: ContentResolver
) {

    fun createItem(uri: Uri): FileAttachment {
        val title = uri.getFileName(contentResolver)
        val size = uri.getFileSize(contentResolver)

        return FileAttachment(title, size, uri)
    }

    fun createItems(uris: List<Uri>) = uris.map(::createItem)

}
