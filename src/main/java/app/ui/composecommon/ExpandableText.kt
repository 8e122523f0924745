/*
 * Renders a collapsible section: a toggle icon beside a bold title, with the description and
 * optional extra content animated in below when expanded. The expanded flag is local remembered
 * state; tapping either the icon or the title flips it, and the icon resource is chosen from it on
 * each recomposition.
 */
package app.ui.composecommon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R

@Composable
fun ExpandableText(title: String, description: String, content: @Composable () -> Unit = {}) {
    // Starts collapsed; remember keeps the flag across recompositions, but it resets to false if
    // this composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // Remove icon while expanded, add icon while collapsed.
    val iconResInt = if (expanded) R.drawable.ic_remove_24 else R.drawable.ic_add_24
    val uiModifier = Modifier.fillMaxWidth()
    Row(modifier = uiModifier, verticalAlignment = Alignment.Top) {
        // With a null content description the icon is treated as decorative by accessibility
        // services; the title offers the same toggle.
        Icon(
            painter = painterResource(id = iconResInt),
            contentDescription = null,
            modifier = Modifier.clickable { expanded = !expanded },
            tint = colorResource(id = R.color.iconDarkColor)
        )
        HorizontalSpacer(8.dp)
        Column(verticalArrangement = Arrangement.Bottom) {
            // The title line matches the icon's height so both stay aligned when expanded
            val uiModifier2 = Modifier
                .height(24.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .clickable { expanded = !expanded }
            Text(
                text = title,
                modifier = uiModifier2,
                fontWeight = FontWeight.Bold,
                style = LocalAppTypography.current.title
            )
            // Content is composed only while visible or animating out, and is start-aligned so it
            // lines up under the title.
            AnimatedVisibility(visible = expanded, modifier = Modifier.align(Alignment.Start)) {
                Column {
                    Text(text = description)
                    // Caller content follows the description; the default empty lambda adds
                    // nothing.
                    content()
                }
            }
        }
    }
}
