package app.ui.composecommon

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A full-width text button without a border, its label in contentColor.
 */
@Composable
fun ButtonComponent(
    text: String,
    contentColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AppButtonBorderless(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        text = text,
        textColor = contentColor
    )
}
