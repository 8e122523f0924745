/*
 * Shows a fixed prefix before a text field's content and, while the field is empty, a hint after
 * the prefix in a given color. The class passes its work to prefixedTransformation, which builds
 * the displayed string and an offset mapping so the cursor and selection skip over the prefix.
 */
package app.ui.composecommon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixVisualTransformation(
    private val prefix: String,
    private val hint: String,
    private val color: Color
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return prefixedTransformation(text, prefix, hint, color)
    }
}

internal fun prefixedTransformation(
    text: AnnotatedString,
    prefix: String,
    hint: String,
    color: Color
): TransformedText {
    val prefixOffsetText: AnnotatedString
    val offsetMapping = object : OffsetMapping {
        // Shifts offsets by the prefix length. While the input is empty, every offset maps to just
        // after the prefix, before the hint. With a three-character prefix and three typed
        // characters, offset 2 maps to 5.
        override fun originalToTransformed(offset: Int): Int {
            return (if (text.isNotEmpty()) offset else 0) + prefix.length
        }

        // Offsets inside the prefix, and any offset while the input is empty, map back to 0. With
        // a three-character prefix, offset 5 maps to 2 and offset 1 maps to 0.
        override fun transformedToOriginal(offset: Int): Int {
            return if (offset >= prefix.length && text.isNotEmpty()) {
                offset - prefix.length
            } else {
                0
            }
        }
    }

    if (text.isNotEmpty()) {
        // Entered text is shown right after the prefix
        prefixOffsetText = AnnotatedString(
            prefix + text.text
        )
    } else {
        // Empty input shows the prefix followed by the hint drawn in the hint color
        prefixOffsetText = AnnotatedString(
            prefix + hint,
            listOf(
                AnnotatedString.Range(
                    SpanStyle(
                        color = color
                    ),
                    prefix.length,
                    hint.length + prefix.length
                )
            ),
            text.paragraphStyles
        )
    }
    return TransformedText(prefixOffsetText, offsetMapping)
}
