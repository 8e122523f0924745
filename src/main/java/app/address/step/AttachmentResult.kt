package app.address.step

import androidx.annotation.StringRes

/**
 * Outcome of adding attachments to a step: the step's new attachment list, or the message of why
 * they were refused.
 */
sealed class AttachmentResult {

    data class Success(val stepId: String, val attachments: List<FileAttachment>) : AttachmentResult()

    data class Error(@StringRes val messageRes: Int) : AttachmentResult()
}
