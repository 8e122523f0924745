/*
 * Outcome of loading attachments: an error string resource, or the attachment list.
 */
package app.ticket

import androidx.annotation.StringRes
import app.address.step.FileAttachment

sealed class AttachmentsResult {
    data class Error(@StringRes val messageRes : Int) : AttachmentsResult()
    data class Success(val attachments: List<FileAttachment>) : AttachmentsResult()
}
