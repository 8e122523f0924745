/*
 * Formats a BigDecimal as euros with a comma decimal separator and exactly two fraction digits, so
 * 1234.5 becomes "1234,50 €" with no thousands grouping.
 */
package lv.tele2.app.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object EuroAmountFormatter {
    fun formatEuro(amount: BigDecimal): String {
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            decimalSeparator = ','
            groupingSeparator = ' '
        }
        return DecimalFormat("###0.00", symbols).format(amount) + " €"
    }
}
