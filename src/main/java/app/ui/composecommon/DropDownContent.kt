/*
 * Splits its text at the first line break into a title row and a hidden body. A remembered flag,
 * toggled by a tap on the title row, shows or hides the body.
 */
package app.ui.composecommon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R

/**
 * An info block that drops down: the first line of text is its title, in titleColor; a tap on
 * it shows or hides the rest, in contentColor.
 */
@Composable
fun DropDownContent(
    text: String,
    backgroundColor: Color,
    titleColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The flag is not keyed on text, so the open or closed state carries over when the text
    // changes.
    var expanded by remember { mutableStateOf(false) }
    val title = text.substringBefore('\n')
    // Fees, a line break, then two more lines gives the title Fees and those two lines as the
    // rest. Text without a line break gives an empty rest, so the block has no arrow and does not
    // react to taps.
    val rest = text.substringAfter('\n', "")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = rest.isNotEmpty()) { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes all the width the arrow leaves, which keeps the arrow at the end.
            Text(text = title, color = titleColor, modifier = Modifier.weight(1f))
            if (rest.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = if (expanded) R.drawable.ic_expand_arrow_up_24dp else R.drawable.ic_expand_arrow_down_24dp),
                    contentDescription = null,
                    tint = titleColor
                )
            }
        }
        // The rest is checked again because expanded can stay true after the text changes to a
        // single line.
        if (expanded && rest.isNotEmpty()) {
            Text(text = rest, color = contentColor, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
