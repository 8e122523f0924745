/*
 * Checks euro formatting: a comma before the decimals, no thousands grouping, and 0.125 shown as
 * 0,12.
 */
package lv.tele2.app.utils

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class EuroAmountFormatterTest {
    @Test
    fun twoDecimalsWithCommaAndNoGrouping() {
        assertEquals("1234,50 €", EuroAmountFormatter.formatEuro(BigDecimal("1234.5")))
        assertEquals("0,12 €", EuroAmountFormatter.formatEuro(BigDecimal("0.125")))
    }
}
