/*
 * Holds two shared text-field validation configurations, for phone numbers and email, each naming
 * only its invalid-input message resource; the getters return these same instances.
 */
package app.insurance3

import app.formfields.TextFieldValidationConfiguration
import com.npdconcept.android.tele2.postpaid.R

object ClaimErrorMessages {

    private val phoneNumberError = TextFieldValidationConfiguration(
        invalidMessageRes = R.string.error_phone_number_requirement
    )

    private val emailError = TextFieldValidationConfiguration(
        invalidMessageRes = R.string.error_email
    )

    val emailErr get() = emailError

    val phoneNumberErr get() = phoneNumberError
}
