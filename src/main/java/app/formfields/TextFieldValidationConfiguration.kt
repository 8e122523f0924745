package app.formfields

import com.npdconcept.android.tele2.postpaid.R

/**
 * String resources for the empty-field and invalid-value messages.
 */
data class TextFieldValidationConfiguration(
        val emptyMessageRes: Int = R.string.error_empty_fields,
        val invalidMessageRes: Int = R.string.empty
)
