/*
 * Checks matches2 of the e-mail and ICCID validators on inputs chosen to be accepted or rejected.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorTest {
    @Test
    fun emailNeedsAddressStructure() {
        val validator = EmailValidator()
        assertTrue(validator.matches2("anna@example.lv"))
        assertFalse(validator.matches2("anna.example.lv"))
        // Empty and null input must both return false rather than throw.
        assertFalse(validator.matches2(""))
        assertFalse(validator.matches2(null))
    }

    @Test
    fun iccidNeedsTwentyDigitsWithLatvianPrefix() {
        val validator = IccidValidator()
        // One accepted 20-digit value, then the same value cut to 19 digits, with its fourth digit
        // changed, and with a trailing letter, each of which must be rejected.
        assertTrue(validator.matches2("89371012345678901234"))
        assertFalse(validator.matches2("8937101234567890123"))
        assertFalse(validator.matches2("89381012345678901234"))
        assertFalse(validator.matches2("8937101234567890123A"))
    }
}
