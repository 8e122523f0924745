/*
 * Extension functions read a picked file's name, size and MIME type from a Uri by branching on the
 * content or file scheme, and collect Uris from an Intent. Unknown schemes or failed lookups give
 * an empty name, a size of -1 or a null type. validateInput turns text and an optional Validator
 * into a TextFieldValidationState.
 */
package lv.tele2.app.utils

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.formfields.TextFieldValidationConfiguration
import app.formfields.TextFieldValidationState
import app.validation.Validator
import java.io.File
import java.io.FileNotFoundException

fun Uri.getFileName(contentResolver: ContentResolver): String {
    return when (this.scheme) {
        "content" -> {
            contentResolver.query(this, null, null, null, null)
                ?.use { cursor ->
                    val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Only the first row is read; an empty cursor or a null query result falls
                    // through to the empty-string fallback below.
                    if (cursor.moveToFirst()) cursor.getString(nameColumn) else null
                }
        }
        "file" -> {
            val path = this.path
            if (!path.isNullOrEmpty()) {
                File(path).name
            } else {
                null
            }
        }
        else -> null
    } ?: ""
}

fun Uri.getFileSize(contentResolver: ContentResolver): Long {
    return when (this.scheme) {
        "content" -> {
            contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use {
                    val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
                    // -1 marks an unknown size: no SIZE column, no rows, or a null cursor.
                    if (sizeColumn != -1 && it.count > 0) {
                        it.moveToFirst()
                        it.getLong(sizeColumn)
                    } else {
                        -1L
                    }
                } ?: -1L
        }
        "file" -> {
            try {
                // The descriptor is opened read-only and closed by use after statSize is read; a
                // missing file gives -1.
                contentResolver.openFileDescriptor(this, "r")
                    ?.use { it.statSize }
                    ?: -1L
            } catch (e: FileNotFoundException) {
                -1L
            }
        }
        else -> -1L
    }
}

fun Uri.getMimeType(contentResolver: ContentResolver): String? {
    return when (this.scheme) {
        "content" -> contentResolver.getType(this)
        "file" -> MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.toString())
                .lowercase())
        else -> null
    }
}

fun Intent.getUrisFromIntent(): List<Uri> {
    val uri = data
    val clipData = clipData
    return when {
        // Clip data takes precedence, so a multi-select intent returns all its items and the data
        // Uri is then ignored.
        clipData != null -> (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
        uri != null -> listOf(uri)
        else -> emptyList()
    }
}

fun validateInput(
    text: String,
    configuration: TextFieldValidationConfiguration = TextFieldValidationConfiguration(),
    matchesValidator: Validator? = null,
): TextFieldValidationState {
    // Without a validator any non-empty text passes, even whitespace only; with one, blank text
    // goes to the empty-message branch.
    if (text.isNotEmpty() && matchesValidator == null) {
        return TextFieldValidationState()
    } else if (text.isNotBlank() && matchesValidator != null) {
        val isMatching = matchesValidator.matches2(text)
        return if (isMatching) TextFieldValidationState()
        else {
            // When the validator rejects the text, the state is built with true and
            // invalidMessageRes, instead of the no-argument state used for accepted text.
            TextFieldValidationState(
                true,
                configuration.invalidMessageRes
            )
        }
    } else {
        return TextFieldValidationState(
            true,
            configuration.emptyMessageRes
        )
    }
}
