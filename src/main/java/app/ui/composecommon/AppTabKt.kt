/*
 * Tab building blocks for Compose screens. AppTab makes its content a selectable, tab-role column
 * and sends its selected state to TabTransition, which animates the content color that children
 * read. The three tab rows build on AppTab, differing only in where the selection comes from. One
 * follows a pager's current page and scrolls the pager on click. The other two take a selected
 * index and report clicks through a callback, and the last adds a count badge beside each label.
 */
package app.ui.composecommon

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.npdconcept.android.tele2.postpaid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The interaction source is remembered per call site unless one is passed in. unselectedColor
 * defaults to selectedColor at medium content alpha, so callers that pass only selectedColor get a
 * dimmed version of it for unselected tabs.
 */
@Composable
fun AppTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedColor: Color = LocalContentColor.current,
    unselectedColor: Color = selectedColor.copy(alpha = ContentAlpha.medium),
    animated: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // A bounded ripple is only shown when requested
    val ripple = if (animated) ripple(bounded = true, color = selectedColor) else null
    // The selection color is applied through composition locals around the column, so any text or
    // icon inside picks it up unless it sets its own color.
    TabTransition(selectedColor, unselectedColor, selected) {
        // fillMaxWidth makes each tab take the full width the row gives it. selectable merges
        // click handling and the selected semantics, so accessibility services announce the state.
        Column(
            modifier = modifier
                .selectable(
                    selected = selected,
                    onClick = onClick,
                    enabled = enabled,
                    role = Role.Tab,
                    interactionSource = interactionSource,
                    indication = ripple
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            content = content
        )
    }
}

/**
 * Selection is read from the pager on each recomposition, so swiping the pager moves the
 * highlighted tab without any extra state.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AppTabRow(pagerState: PagerState, tabNames: List<String>, scope: CoroutineScope) {
    // The indicator is placed with pagerTabIndicatorOffset rather than a fixed tab position, so it
    // slides between tabs in step with the pager's scroll offset during a swipe.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = LocalAppColors.current.background,
        contentColor = colorResource(id = R.color.textColorPrimary),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = colorResource(id = R.color.textColorPrimary)
            )
        }
    ) {
        // Tabs are laid out in the order of tabNames, and each position must match the pager page
        // with the same index.
        tabNames.forEachIndexed { index, title ->
            AppTab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        // scrollToPage is a suspend call, so it runs in the caller's scope. It
                        // jumps straight to the page without an animated scroll.
                        pagerState.scrollToPage(index)
                    }
                },
                selectedColor = Color.Transparent,
                content = {
                    Text(
                        text = tabNames[index],
                        modifier = Modifier.padding(
                            top = 16.dp,
                            bottom = 8.dp
                        ),
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}

/**
 * The caller owns the selected index and must update it in onTabSelected. This row never changes
 * its own selection.
 */
@Composable
fun AppTabRow(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    tabNames: List<String>
) {
    // selectedIndex must be a valid index into tabNames, because the indicator reads
    // tabPositions[selectedIndex] and an out-of-range value throws.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = LocalAppColors.current.background,
        contentColor = colorResource(id = R.color.textColorPrimary),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                height = 2.dp,
                color = colorResource(id = R.color.textColorPrimary)
            )
        }
    ) {
        // Each tab reports only its own index, and the Bold or Normal weight follows selectedIndex
        // directly, not the animated color.
        tabNames.forEachIndexed { index, tabName ->
            AppTab(
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) },
                selectedColor = Color.Transparent,
                content = {
                    Text(
                        text = tabNames[index],
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        fontWeight = if (selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}

/**
 * counts is read at every tab index, so it needs at least as many entries as tabNames.
 */
@Composable
fun TabRowWithBadges(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    tabNames: List<String>,
    counts: List<Int>,
) {
    // This shadows the parameter so the 40.dp minimum height is always added on top of whatever
    // modifier the caller passes.
    val modifier = modifier.heightIn(
        min = 40.dp
    )
    // Same index rules as the plain row apply here, but the indicator uses the tab indicator
    // color.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = LocalAppColors.current.background,
        contentColor = colorResource(id = R.color.textColorPrimary),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                height = 2.dp,
                color = colorResource(id = R.color.tabIndicator)
            )
        }
    ) {
        // Each tab holds a row with the label, weighted to fill the remaining width, and an
        // optional badge after it with 8.dp between them.
        tabNames.forEachIndexed { index, tabName ->
            AppTab(
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) },
                selectedColor = Color.Transparent,
                content = {
                    Row(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label takes the weight so a badge appearing or disappearing shifts
                        // only the label's space, not the tab's width.
                        Text(
                            text = tabNames[index],
                            modifier = Modifier.weight(1f),
                            fontWeight = if (selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                        // Badge is only shown for a positive count
                        if (counts[index] > 0) {
                            // The badge sets its own white color, so the animated content color
                            // from TabTransition does not affect it.
                            Text(
                                text = "${counts[index]}",
                                modifier = Modifier
                                    .background(colorResource(R.color.DeepBlue), RoundedCornerShape(16.dp))
                                    .padding(horizontal = 7.dp),
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Animates between the two colors as selected changes and exposes the result as content color plus
 * content alpha for the content lambda.
 */
@Composable
private fun TabTransition(
    selectedColor: Color,
    unselectedColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    // The transition is keyed on the selected flag, so every flip starts a new animation from the
    // current color.
    val transition = updateTransition(selected)
    val colorAnimation by transition.animateColor(
        transitionSpec = {
            // Becoming selected is delayed, becoming unselected is immediate
            if (false isTransitioningTo true) {
                // Moving from unselected to selected waits 100 ms and then runs for 150 ms, ending
                // 250 ms after the change.
                tween(durationMillis = 150, delayMillis = 100, easing = LinearEasing)
            } else {
                // Any other change, in practice losing selection, runs at once over 100 ms.
                tween(durationMillis = 100, easing = LinearEasing)
            }
        },
        label = "ColorAnimation"
    ) { isSelected ->
        if (isSelected) selectedColor else unselectedColor
    }

    // The animated color is split in two: LocalContentColor gets it at full opacity and
    // LocalContentAlpha gets its alpha. Children that combine the two locals then see the animated
    // alpha only once.
    CompositionLocalProvider(
        LocalContentColor provides colorAnimation.copy(alpha = 1f),
        LocalContentAlpha provides colorAnimation.alpha,
        content = content
    )
}
