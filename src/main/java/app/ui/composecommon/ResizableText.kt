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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** A font size with the line height that goes with it; ResizableText scales the two together. */
data class TextSize(val fontSize: TextUnit, val lineHeight: TextUnit)

private const val ResizeStep = 0.9f
private const val MinScale = 0.5f

/**
 * Text shown at textSize, made smaller step by step (font size and line height together, down to
 * half) until it fits the space it is given. It is drawn only once the size is settled.
 */
@Composable
fun ResizableText(
    text: String,
    textSize: TextSize,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE
) {
    var scale by remember(text, textSize) { mutableStateOf(1f) }
    var readyToDraw by remember(text, textSize) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = textSize.fontSize * scale,
        lineHeight = textSize.lineHeight * scale,
        fontWeight = fontWeight,
        style = style,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && !readyToDraw && scale * ResizeStep >= MinScale) {
                scale *= ResizeStep
            } else {
                readyToDraw = true
            }
        }
    )
}
