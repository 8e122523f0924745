/*
 * Pins FormatUtils and DateUtils on edge input: a null price gives the caller's default, whole
 * amounts lose their decimals, and text that cannot be parsed either passes through or gives null.
 */
package lv.tele2.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class FormatUtilsTest {

    @Test
    fun missingAmountGivesTheDefault() {
        assertEquals("12,50 €", FormatUtils.formatEurPrice(BigDecimal("12.5"), "-"))
        assertEquals("-", FormatUtils.formatEurPrice(null, "-"))
    }

    @Test
    fun smartFormatDropsDecimalsOfWholeAmounts() {
        assertEquals("10 €", FormatUtils.formatEuroSmart(BigDecimal("10.00")))
        assertEquals("10,05 €", FormatUtils.formatEuroSmart(BigDecimal("10.05")))
    }

    @Test
    fun apiDateIsShownInUiForm() {
        assertEquals("31.01.2024", FormatUtils.convertDateFormat("2024-01-31T10:15:00", FormatUtils.isoLocalDateTimeFormat, FormatUtils.dateFormat))
        // Text that does not parse comes back unchanged.
        assertEquals("garbage", FormatUtils.convertDateFormat("garbage", FormatUtils.isoLocalDateTimeFormat, FormatUtils.dateFormat))
    }

    @Test
    fun unparseableApiTimeGivesNull() {
        // A date in the UI form does not match the API pattern, so the result is null; the API
        // form has a space between date and time.
        assertEquals(null, DateUtils.parseDateTimeOrNull(FormatUtils.DATE_FORMATTER_API, "31.01.2024"))
        assertEquals(2024, DateUtils.parseDateTimeOrNull(FormatUtils.DATE_FORMATTER_API, "2024-01-31 10:15:00")?.year)
    }
}
