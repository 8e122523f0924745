/*
 * Writes a downloaded invoice PDF straight into the public Downloads directory as a java.io.File
 * and returns a FileProvider content URI for it. save derives the name with
 * InvoiceFileStore.pdfName, savePdf passes the PDF MIME type, and writeFile creates the file,
 * copies the body and builds the URI. An IOException during copy or URI lookup deletes the partial
 * file and is rethrown.
 */
package invoice

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import timber.log.Timber

class FileInvoiceStore(private val context: Context) : InvoiceFileStore {

    @Throws(IOException::class)
    override fun save(invoiceNo: String, responseBody: ResponseBody): Uri {
        return savePdf(InvoiceFileStore.pdfName(invoiceNo), responseBody)
    }

    @Throws(IOException::class)
    private fun ensureFile(filename: String): File {
        val file = File(DOWNLOADS_DIR, filename)
        if (!file.exists()) {
            // An existing file with the same name is reused, and FileOutputStream then truncates
            // and overwrites it.
            file.createNewFile()
        }
        return file
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    internal fun writeFile(
        filename: String,
        responseBody: ResponseBody,
        mimeType: String,
    ): Uri {
        val file = ensureFile(filename)
        try {
            FileOutputStream(file).use { output ->
                responseBody.byteStream().copyTo(output)
            }
            // The authority is the package name plus ".provider", which getUriForFile resolves
            // against the app's FileProvider configuration.
            return FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file,
            )
        } catch (e: IOException) {
            Timber.d(e)
            if (file.exists()) {
                file.delete()
            }
            throw e
        }
    }

    @Throws(IOException::class)
    internal fun savePdf(
        filename: String,
        responseBody: ResponseBody,
    ): Uri {
        return writeFile(filename, responseBody, "application/pdf")
    }

    companion object {

        private val DOWNLOADS_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }
}
