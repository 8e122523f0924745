/*
 * Accepts only strings that are exactly 20 characters, start with 893710 and contain only digits.
 * Null is rejected.
 */
package app.validation

class IccidValidator : Validator {

    override fun matches2(text: String?): Boolean {
        if (text == null) {
            return false
        }

        return text.length == 20 && text.startsWith("893710") && text.all { char -> char.isDigit() }
    }

    companion object {
        const val ICCID_LENGTH = 20
    }
}
