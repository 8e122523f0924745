/*
 * Download outcomes: idle, a finished file's Uri, a failure with its throwable and text, or an
 * external link to open.
 */
package app.ticket

import android.net.Uri

sealed class DownloadResult {
    object DownloadIdle : DownloadResult()
    data class DownloadSuccess(val uri: Uri) : DownloadResult()
    data class Error(val throwable: Throwable, val message: String) : DownloadResult()
    data class OpenExternalLink(val link: String) : DownloadResult()
}
