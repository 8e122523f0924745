package app.torderia

import org.junit.Assert.assertEquals
import org.junit.Test
import torderia.DomainValidationResult

/** V8: a domain added to the allowed / blocked list is checked for form and for a repeat. */
class DomainValidatorTest {

    private val validator = DomainValidator()

    @Test
    fun newDomainIsCheckedForFormThenForRepeatIgnoringCase() {
        assertEquals(DomainValidationResult.VALID, validator.validateNewDomain("my-site.lv", listOf("other.lv")))
        assertEquals(DomainValidationResult.INVALID, validator.validateNewDomain("-a.lv", emptyList()))
        assertEquals(DomainValidationResult.INVALID, validator.validateNewDomain("a--b.lv", emptyList()))
        assertEquals(DomainValidationResult.INVALID, validator.validateNewDomain("site.c0m", emptyList()))
        assertEquals(DomainValidationResult.DUPLICATE, validator.validateNewDomain("Site.lv", listOf("site.lv")))
    }
}
