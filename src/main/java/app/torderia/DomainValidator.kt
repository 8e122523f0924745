/*
 * Checks a proposed domain against a hostname pattern and against an existing list.
 */
package app.torderia

import app.validation.RegexValidator
import app.validation.Validator
import com.npdconcept.android.tele2.postpaid.R
import torderia.DomainValidationResult

class DomainValidator : Validator {

    /**
     * Requires at least one dot, labels of letters and digits joined by single hyphens, and a
     * letters-only final label. "my-site.lv" passes, while "localhost", "-a.com" and "a--b.com"
     * fail.
     */
    private val domainPattern = RegexValidator(
        "^(?=[A-Za-z0-9])" +
                "(?=.*\\.[A-Za-z0-9])" +
                "[A-Za-z0-9]+(-[A-Za-z0-9]+)*" +
                "(\\.[A-Za-z0-9]+(-[A-Za-z0-9]+)*)*" +
                "\\.[A-Za-z]+" +
                "$",
        R.string.internet_security_domain_invalid
    )

    override fun matches2(input: String?): Boolean = domainPattern.matches2(input)

    /**
     * Format is checked first, so an invalid string already in the list reports INVALID. The
     * duplicate test ignores case, so "Example.com" matches "example.com".
     */
    fun validateNewDomain(newDomain: String, currentList: List<String>): DomainValidationResult = when {
        !matches2(newDomain) ->
            DomainValidationResult.INVALID

        currentList.any { it.equals(newDomain, ignoreCase = true) } ->
            DomainValidationResult.DUPLICATE

        else -> DomainValidationResult.VALID
    }
}
