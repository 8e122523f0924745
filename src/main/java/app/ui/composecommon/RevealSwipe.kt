@file:Suppress("DEPRECATION")

package app.ui.composecommon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The reveal state of a RevealSwipe row, starting closed. onRevealChange is asked before the row
 * moves to a new RevealMode; returning false keeps it where it is.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberRevealState(
    initialValue: RevealMode = RevealMode.Default,
    onRevealChange: (RevealMode) -> Boolean = { true }
): SwipeableState<RevealMode> = rememberSwipeableState(initialValue, confirmStateChange = onRevealChange)

/** Closes the row again. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun SwipeableState<RevealMode>.animateToDefault() {
    animateTo(RevealMode.Default)
}

/**
 * A row whose content can be swiped aside, in the given directions, by up to maxRevealDp to show
 * the hidden content behind it: a swipe from end to start shows hiddenContentEnd on a
 * backgroundCardEndColor card (FullyRevealedStart), a swipe from start to end shows
 * hiddenContentStart on a backgroundCardStartColor card (FullyRevealedEnd). A tap on a card calls
 * its click handler, which returns whether the row closes afterwards; onEndRevealed and
 * onStartRevealed are called once a swipe has opened the row fully to that side.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RevealSwipe(
    modifier: Modifier = Modifier,
    enableSwipe: Boolean = true,
    backgroundStartActionLabel: String?,
    onBackgroundStartClick: () -> Boolean = { true },
    backgroundEndActionLabel: String?,
    onBackgroundEndClick: () -> Boolean = { true },
    onStartRevealed: () -> Unit = {},
    onEndRevealed: () -> Unit = {},
    maxRevealDp: Dp = 75.dp,
    directions: Set<SwipeDirection> = setOf(SwipeDirection.StartToEnd, SwipeDirection.EndToStart),
    backgroundCardStartColor: Color = Color.Transparent,
    backgroundCardEndColor: Color = Color.Transparent,
    state: SwipeableState<RevealMode> = rememberRevealState(),
    hiddenContentEnd: @Composable BoxScope.() -> Unit = {},
    hiddenContentStart: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val maxRevealPx = with(LocalDensity.current) { maxRevealDp.toPx() }
    // Offsets are measured left to right, so in a right-to-left layout the sides swap.
    val sign = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1f else 1f
    val anchors = buildMap {
        put(0f, RevealMode.Default)
        if (SwipeDirection.StartToEnd in directions) put(sign * maxRevealPx, RevealMode.FullyRevealedEnd)
        if (SwipeDirection.EndToStart in directions) put(-sign * maxRevealPx, RevealMode.FullyRevealedStart)
    }

    LaunchedEffect(state.currentValue) {
        when (state.currentValue) {
            RevealMode.FullyRevealedStart -> onEndRevealed()
            RevealMode.FullyRevealedEnd -> onStartRevealed()
            RevealMode.Default -> Unit
        }
    }

    Box(
        modifier = modifier.semantics {
            customActions = listOfNotNull(
                backgroundStartActionLabel?.let { CustomAccessibilityAction(it, onBackgroundStartClick) },
                backgroundEndActionLabel?.let { CustomAccessibilityAction(it, onBackgroundEndClick) }
            )
        }
    ) {
        // The cards behind the content; only the side the content moved away from shows.
        val offset = state.offset.value * sign
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    when {
                        offset > 0f -> backgroundCardStartColor
                        offset < 0f -> backgroundCardEndColor
                        else -> Color.Transparent
                    }
                )
        ) {
            if (offset > 0f) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .clickable { if (onBackgroundStartClick()) scope.launch { state.animateToDefault() } },
                    content = hiddenContentStart
                )
            }
            if (offset < 0f) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .clickable { if (onBackgroundEndClick()) scope.launch { state.animateToDefault() } },
                    content = hiddenContentEnd
                )
            }
        }
        Box(
            modifier = Modifier
                .absoluteOffset { IntOffset(state.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    enabled = enableSwipe,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) }
                )
        ) {
            content()
        }
    }
}
