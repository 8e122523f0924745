/*
 * Checks that clampToZero turns a negative or null credit limit into zero and returns a positive
 * limit, such as 250.00, unchanged.
 */
package app.ordering

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class CreditLimitLoaderTest {

    @Test
    fun negativeOrMissingLimitIsShownAsZero() {
        assertEquals(BigDecimal.ZERO, CreditLimitLoader.clampToZero(BigDecimal("-12.50")))
        assertEquals(BigDecimal.ZERO, CreditLimitLoader.clampToZero(null))
        assertEquals(BigDecimal("250.00"), CreditLimitLoader.clampToZero(BigDecimal("250.00")))
    }
}
