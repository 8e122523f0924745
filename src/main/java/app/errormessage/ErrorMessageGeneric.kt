/*
 * Holds a title and message; createGeneric fills the message from the generic error string
 * resource and leaves the title empty.
 */
package app.errormessage

import app.language.StringResources
import com.npdconcept.android.tele2.postpaid.R

data class ErrorMessageGeneric(
    private val title: String,
    override val message: String
) : ErrorMessage {

    companion object {

        fun createGeneric(t: StringResources) = ErrorMessageGeneric(
            title = "",
            message = t.getString(R.string.error_message_generic)
        )

    }

}
