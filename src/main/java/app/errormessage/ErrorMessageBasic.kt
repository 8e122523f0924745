/*
 * Wraps a plain message string; the companion builds one by looking up a string resource through
 * StringResources.
 */
package app.errormessage

import androidx.annotation.StringRes
import app.language.StringResources

data class ErrorMessageBasic(
    override val message: String
) : ErrorMessage {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it.
     */
    private val title: String = ""

    companion object {

        fun fromResource(t: StringResources, @StringRes resId: Int) = ErrorMessageBasic(
            message = t.getString(resId)
        )

    }

}
