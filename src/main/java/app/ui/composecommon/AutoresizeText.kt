/*
 * Fits one text to its space by laying it out, checking for overflow and laying it out again at a
 * smaller size. A draw modifier keeps the trial sizes from showing.
 */
package app.ui.composecommon

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Text that starts at fontSizeRange.max and shrinks by fontSizeRange.step until it fits in
 * maxLines, but never below fontSizeRange.min (then it is cut with an ellipsis). It is drawn only
 * once the size is settled.
 */
@Composable
fun AutoresizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Both states are keyed on text and range, so new text starts again at the maximum size and
    // stays hidden until it fits.
    var fontSizeValue by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max.value) }
    var readyToDraw by remember(text, fontSizeRange) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        style = style,
        fontSize = fontSizeValue.sp,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && !readyToDraw) {
                val nextSize = fontSizeValue - fontSizeRange.step.value
                // With max 20, step 3 and min 12, the sizes run 20, 17, 14. The next step, 11, is
                // below the minimum, so 12 is used and drawn even if it still overflows.
                if (nextSize <= fontSizeRange.min.value) {
                    fontSizeValue = fontSizeRange.min.value
                    readyToDraw = true
                } else {
                    fontSizeValue = nextSize
                }
            } else {
                // Once drawn, the text is not shrunk again by later overflow.
                readyToDraw = true
            }
        }
    )
}
