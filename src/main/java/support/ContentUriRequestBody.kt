/*
 * Streams the data behind an Android content Uri as an OkHttp request body, typed by the Uri's
 * MIME type.
 */
package support

import android.content.ContentResolver
import android.net.Uri
import lv.tele2.app.utils.getMimeType
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    /**
     * -1 marks the length as unknown, so the body is streamed as read.
     */
    override fun contentLength(): Long = -1

    override fun contentType(): MediaType? = uri.getMimeType(contentResolver)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val input = contentResolver.openInputStream(uri)!!
        // use closes the input stream once the copy ends or fails.
        input.use { sink.writeAll(it.source()) }
    }

}
