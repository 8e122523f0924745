/*
 * Builds the app's top toolbar in Compose as three layers. AppBar is a Surface holding a
 * fixed-height, vertically centred Row. AppTopAppBar fills that Row with three slots: a navigation
 * slot (or a start spacer when there is none), a weighted title slot and an end-aligned actions
 * row. The three AppToolbar overloads fill these slots with the app's title text, its back-arrow
 * icon, its resource background colour and zero elevation, and they differ only in how navigation
 * and the subtitle are handled. Content alpha is medium by default and raised to high for the
 * navigation and title slots.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R

/**
 * Height given to the AppBar Row, so every toolbar variant has the same height no matter what it
 * contains.
 */
internal val ToolbarHeight = 56.dp

/**
 * Subtracted from both slot widths below, so the start spacer is 16 - 4 = 12dp wide and the
 * navigation slot is 72 - 4 = 68dp wide.
 */
private val ToolbarGap = 4.dp

// Inset placed before the title when there is no navigation icon
internal val StartPadding = Modifier.width(16.dp - ToolbarGap)
// Slot that holds the navigation icon
internal val EndPadding = Modifier.fillMaxHeight().width(72.dp - ToolbarGap)

/**
 * The Surface supplies colour, content colour, shape and elevation, and the Row applies
 * contentPadding and the fixed height. When one child has a weight, as the title in AppTopAppBar
 * does, it takes all the free space, so SpaceBetween adds no gaps.
 */
@Composable
fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Sets medium alpha as the default for every child; AppTopAppBar raises it again for the
        // navigation icon and the title.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
                    .height(ToolbarHeight),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * The default onNavigationClick captures router and pops the current controller, and it does
 * nothing if router is null. If null is passed explicitly, the back icon still shows, but clicking
 * it has no effect.
 */
@Composable
fun AppToolbar(
    title: String,
    router: Router? = null,
    onNavigationClick: (() -> Unit)? = { router?.popCurrentController() },
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    actions: @Composable (RowScope.() -> Unit) = {}) {

    // A navigation icon is always supplied here, so AppTopAppBar uses the 68dp icon slot and never
    // the start spacer. In the title, the explicit 14sp fontSize overrides the size in
    // toolbarTitle, and the 48dp end padding shifts the centred text to the left.
    AppTopAppBar(
        title = {
            Text(
                text = title,
                color = colorResource(id = R.color.textColorToolbar),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.toolbarTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 48.dp))
        },
        navigationIcon = {
            IconButton(
                onClick = { onNavigationClick?.invoke() },
                modifier = Modifier.padding(0.dp)
            ) {
                // The same back-arrow drawable and tint are used in the second overload; change
                // both together to keep the toolbars consistent.
                Icon(
                    painter = painterResource(R.drawable.arrow_back_red),
                    tint = colorResource(id = R.color.greyishBrownOne),
                    contentDescription = null
                )
            }
        },
        actions = actions,
        contentPadding = contentPadding,
        backgroundColor = colorResource(id = R.color.backgroundPrimaryColor),
        elevation = 0.dp)
}

/**
 * Same layout as the router overload, but the click callback is required and non-null, the
 * background colour can be set, and modifier is passed on to the outer Surface.
 */
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigationClick: () -> Unit,
    backgroundColor: Color = colorResource(id = R.color.backgroundPrimaryColor),
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    actions: @Composable (RowScope.() -> Unit) = {}) {

    AppTopAppBar(
        title = {
            Text(
                text = title,
                color = colorResource(id = R.color.textColorToolbar),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.toolbarTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 48.dp))
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onNavigationClick() },
                modifier = Modifier.padding(0.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.arrow_back_red),
                    tint = colorResource(id = R.color.greyishBrownOne),
                    contentDescription = null)
            }
        },
        actions = actions,
        contentPadding = contentPadding,
        backgroundColor = backgroundColor,
        elevation = 0.dp)
}

/**
 * The shape is fixed to RectangleShape. The colour and elevation defaults come from Material, and
 * contentColorFor derives the content colour from whatever background is in effect.
 */
@Composable
fun AppTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding) {
    AppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = contentPadding,
        shape = RectangleShape) {

        // With no navigation icon, the title starts after a 12dp spacer instead of the 68dp icon
        // slot.
        if (navigationIcon == null) {
            Spacer(StartPadding)
        } else {
            // The icon slot has a fixed width and fills the height, so icons of any size sit
            // centred inside it.
            Row(
                EndPadding,
                verticalAlignment = Alignment.CenterVertically) {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon)
            }
        }

        // weight(1f) makes the title take all the width left after the navigation slot and the
        // actions. The h6 style applies only where the caller's Text does not set its own style.
        Row(
            Modifier.fillMaxHeight().weight(1f),
            verticalAlignment = Alignment.CenterVertically) {
            ProvideTextStyle(value = MaterialTheme.typography.h6) {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = title)
            }
        }

        // The actions wrap their content and line up at the end, at medium alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions)
        }
    }
}

/**
 * In this variant, the caller supplies the navigation icon (or none) and may add a subtitle under
 * the title.
 */
@Composable
fun AppToolbar(
    navigationIcon: @Composable (() -> Unit)?,
    title: String,
    subTitle: String? = null,
    actions: @Composable (RowScope.() -> Unit) = {}) {

    // The title is laid out as a left-aligned Column, with no fontSize override and no end
    // padding. Because navigationIcon is passed through unchanged, null switches to the start
    // spacer, and the content padding stays at the Material default.
    AppTopAppBar(
        title = {
            androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.textColorToolbar),
                    style = LocalAppTypography.current.toolbarTitle)
                // The caption line is composed only when subTitle is non-null, so a one-line
                // toolbar simply omits the argument.
                if (subTitle != null) {
                    Text(
                        text = subTitle,
                        color = colorResource(id = R.color.textColorToolbar),
                        style = LocalAppTypography.current.caption)
                }
            }
        },
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = colorResource(id = R.color.backgroundPrimaryColor),
        elevation = 0.dp)
}
