package app.bills.payment

import android.text.InputFilter
import android.text.Spanned

import app.common.containsDecimalSeparator
import app.common.isValidPriceInput
import app.common.replaceCommaWithDot

import lv.tele2.app.ui.widget.Tele2Input

/**
 * maxIntegerDigits limits only the integer part, e.g. with 5, 12345,50 passes but 123456 is
 * rejected.
 */
class AmountInputFilter(
    private val input: Tele2Input,
    private var maxIntegerDigits: Int = 5
) : InputFilter {

    override fun filter(source: CharSequence,
                        start: Int,
                        end: Int,
                        destination: Spanned,
                        dstart: Int,
                        dend: Int
    ): CharSequence? {
        // Without focus every change is accepted unchecked.
        if (!input.hasFocus()) return source
        // Dest is complete text currently in text box
        val dest = input.text.toString()

        // The text that will be replaced after insertion of this char
        val replaceText = dest.substring(dstart, dend)

        // If more chars are entered than the selection holds, keep the selected text.
        if (dend > dstart && source.length > (dend - dstart)) {
            // Returning the selected text keeps it unchanged when a longer paste would overwrite
            // it.
            return replaceText
        }

        // Create a StringBuilder with the full box's text
        val builder = StringBuilder(dest)

        // Apply the updated text
        if (dend > dstart) {
            // String replace if chars are removed by select
            builder.replace(dstart, dend, source.toString())
        } else if (dstart == dend) {
            // Insert a Char on given index
            builder.insert(dstart, source.toString())
        } else {
            // Returns a new sequence; the builder itself is left unchanged
            builder.replaceRange(0, builder.length, "")
        }

        // String updatedText with the new Char
        val updatedDest = builder.toString()

        // Cast StringBuilder or String input FOR BigInteger to get integer digits count.
        val bigDecimal = updatedDest.replace(",", ".").toBigDecimalOrNull()
        // toBigInteger drops the fraction: "1234,56" gives 1234, length 4.
        val bigInt = bigDecimal?.toBigInteger()
        // Unparsable text gives length 0, leaving the decision to isValidPriceInput.
        val length = bigInt?.toString()?.length ?: 0

        // Check if text have dot or comma
        val oldContainsDot = dest.containsDecimalSeparator()
        // Check if updated field have dot or comma
        val newContainsDot = updatedDest.containsDecimalSeparator()
        // Whether an existing dot was removed by this change
        val isDotRemoved = oldContainsDot && !newContainsDot

        // Accept pattern if length is correct and correct decimals count.
        return if (bigInt == null || length <= maxIntegerDigits) {
            // Returning source accepts the edit; "" rejects it.
            if (updatedDest.replaceCommaWithDot().isValidPriceInput()) source else ""
        } else {
            // Deleting the separator from 12345,6 would give 123456, over the limit, so "," is put
            // back.
            if (isDotRemoved) "," else ""
        }
    }
}
