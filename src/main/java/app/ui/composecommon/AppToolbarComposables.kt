/*
 * Preview entry points for AppToolbar, each shown in light and dark themes and at several font
 * scales through the stacked preview annotations. They vary the navigation icon, the subtitle and
 * the title-only overload. Only the last one wraps the toolbar in AppTheme and a Surface, so the
 * others render without that theme wrapper.
 */
package app.ui.composecommon

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.npdconcept.android.tele2.postpaid.R

@PreviewLightDark
@PreviewFontScale
@Composable
internal fun AppToolbarPreviewWithoutNavigationIcon() {
    // navigationIcon is null here, which is the only difference from the next preview, where a
    // gray chevron icon is supplied.
    AppToolbar(
        navigationIcon = null,
        title = "Title",
        actions = { }
    )
}

@PreviewLightDark
@PreviewFontScale
@Composable
internal fun AppToolbarPreviewWithNavigationIcon() {
    AppToolbar(
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_left_gray),
                contentDescription = "",
                tint = colorResource(id = R.color.DarkGray)
            )
        },
        title = "Title",
        actions = { }
    )
}

@PreviewLightDark
@PreviewFontScale
@Composable
internal fun AppToolbarPreviewWithTwoActions() {
    // This keeps the chevron setup from the preview above and adds subTitle; actions is still an
    // empty lambda, so no action content is passed.
    AppToolbar(
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_left_gray),
                contentDescription = "",
                tint = colorResource(id = R.color.DarkGray)
            )
        },
        title = "Title",
        subTitle = "Sub Title",
        actions = { }
    )
}

@PreviewLightDark
@PreviewFontScale
@Composable
internal fun AppToolbarPreview() {
    AppTheme {
        Surface {
            // This is the overload that takes only a title, so every other toolbar parameter keeps
            // its default.
            AppToolbar("Title")
        }
    }
}
