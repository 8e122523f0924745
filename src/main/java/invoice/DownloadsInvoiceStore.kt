/*
 * Saves a downloaded invoice PDF into the shared Downloads collection through MediaStore and
 * returns the content URI of the new entry. save derives the name with InvoiceFileStore.pdfName,
 * savePdf fixes the MIME type, and saveToDownloads inserts the row and streams the response body
 * into it. If writing fails, the inserted row is deleted before the error is rethrown.
 */
package invoice

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore

import java.io.IOException

import okhttp3.ResponseBody

class DownloadsInvoiceStore(
    private val resolver: ContentResolver,
) : InvoiceFileStore {

    @Throws(IOException::class)
    override fun save(invoiceNo: String, responseBody: ResponseBody): Uri {
        return savePdf(
            InvoiceFileStore.pdfName(invoiceNo),
            responseBody,
        )
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    internal fun saveToDownloads(
        filename: String,
        responseBody: ResponseBody,
        mimeType: String,
    ): Uri {
        val relativePath = Environment.DIRECTORY_DOWNLOADS
        val mediaFileCollection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val file = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }

        // insert returns null when the provider refuses the row, and that case becomes an
        // IOException instead of a null URI.
        return resolver.insert(mediaFileCollection, file)?.also { uri ->
            try {
                (resolver.openOutputStream(uri) ?: throw IOException("Error saving data content")).use { outputStream ->
                    FileUtils.copy(responseBody.byteStream(), outputStream)
                }
            } catch (e: Throwable) {
                // runCatching swallows any cleanup failure so the caller sees the original write
                // error, not a delete error.
                runCatching { resolver.delete(uri, null, null) }
                throw e
            }
        } ?: throw IOException("Error inserting URI")
    }

    @Throws(IOException::class)
    internal fun savePdf(
        filename: String,
        responseBody: ResponseBody,
    ): Uri {
        return saveToDownloads(filename, responseBody, "application/pdf")
    }
}
