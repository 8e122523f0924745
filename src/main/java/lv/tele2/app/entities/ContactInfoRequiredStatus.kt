/*
 * Turns a nullable validation flag into a required status.
 */
package lv.tele2.app.entities

enum class ContactInfoRequiredStatus {
    UNDEFINED,
    REQUIRED,
    NOT_REQUIRED;

    companion object {
        /**
         * Only true gives REQUIRED, while false and null both give NOT_REQUIRED.
         */
        fun fromValue(dataValidationRequired: Boolean?) = when (dataValidationRequired) {
            true -> REQUIRED
            else -> NOT_REQUIRED
        }
    }
}
