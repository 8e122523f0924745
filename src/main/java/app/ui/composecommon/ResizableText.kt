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

/**
 * The size a ResizableText starts from: font size and line height, shrunk together.
 */
data class TextSize(val fontSize: TextUnit, val lineHeight: TextUnit)

/**
 * Text that starts at textSize and, while it overflows its bounds, shrinks font size and line
 * height together by a tenth a step (down to half size). It is drawn once it fits.
 */
@Composable
fun ResizableText(
    text: String,
    textSize: TextSize,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current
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
        onTextLayout = { result ->
            if ((result.didOverflowWidth || result.didOverflowHeight) && scale > MIN_SCALE) {
                scale *= SCALE_STEP
            } else {
                readyToDraw = true
            }
        }
    )
}

private const val SCALE_STEP = 0.9f
private const val MIN_SCALE = 0.5f
