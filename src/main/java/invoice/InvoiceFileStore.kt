/*
 * Stores invoice bodies and returns their URI; pdfName maps invoice 42 to operator_42.pdf.
 */
package invoice

import android.net.Uri

import java.io.IOException

import okhttp3.ResponseBody

interface InvoiceFileStore {

    @Throws(IOException::class)
    fun save(invoiceNo: String, responseBody: ResponseBody): Uri

    companion object {

        fun pdfName(invoiceNo: String): String {
            return "operator_$invoiceNo.pdf"
        }
    }
}
