/*
 * Domain check outcomes, each paired with a string resource; any result but VALID is an error.
 */
package torderia

import com.npdconcept.android.tele2.postpaid.R

enum class DomainValidationResult(val errorMessageRes: Int) {
    VALID(R.string.empty),
    DUPLICATE(R.string.internet_security_domain_already_added),
    INVALID(R.string.internet_security_domain_invalid);

    val isError: Boolean get() = this != VALID
}
