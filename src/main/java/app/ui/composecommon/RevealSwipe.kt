package app.ui.composecommon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The swipe state of a RevealSwipe row. onRevealChange is asked before each change of state and
 * may refuse it by returning false.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberRevealState(
    initialValue: RevealMode = RevealMode.Default,
    onRevealChange: (RevealMode) -> Boolean = { true }
): SwipeableState<RevealMode> = rememberSwipeableState(initialValue = initialValue, confirmStateChange = onRevealChange)

/** Slides the row back over its hidden actions. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun SwipeableState<RevealMode>.animateToDefault() = animateTo(RevealMode.Default)

/**
 * A row that slides sideways to reveal actions under it: swiping start to end shows
 * hiddenContentStart (FullyRevealedEnd), swiping end to start shows hiddenContentEnd
 * (FullyRevealedStart), each maxRevealDp wide on its background colour. Tapping a revealed
 * action calls its click handler, which returns whether the row closes again; onEndRevealed runs
 * when the end actions are fully revealed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RevealSwipe(
    modifier: Modifier = Modifier,
    backgroundStartActionLabel: String? = null,
    backgroundEndActionLabel: String? = null,
    onBackgroundStartClick: () -> Boolean = { true },
    onBackgroundEndClick: () -> Boolean = { true },
    onEndRevealed: () -> Unit = {},
    maxRevealDp: Dp = 75.dp,
    directions: Set<SwipeDirection> = setOf(SwipeDirection.StartToEnd, SwipeDirection.EndToStart),
    backgroundCardStartColor: Color,
    backgroundCardEndColor: Color,
    state: SwipeableState<RevealMode> = rememberRevealState(),
    hiddenContentStart: @Composable BoxScope.() -> Unit = {},
    hiddenContentEnd: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    val maxRevealPx = with(LocalDensity.current) { maxRevealDp.toPx() }
    val anchors = mutableMapOf(0f to RevealMode.Default)
    if (SwipeDirection.StartToEnd in directions) anchors[maxRevealPx] = RevealMode.FullyRevealedEnd
    if (SwipeDirection.EndToStart in directions) anchors[-maxRevealPx] = RevealMode.FullyRevealedStart
    val scope = rememberCoroutineScope()

    LaunchedEffect(state.currentValue) {
        if (state.currentValue == RevealMode.FullyRevealedStart) onEndRevealed()
    }

    Box(
        modifier.swipeable(
            state = state,
            anchors = anchors,
            orientation = Orientation.Horizontal,
            thresholds = { _, _ -> FractionalThreshold(0.5f) }
        )
    ) {
        Row(Modifier.matchParentSize()) {
            if (SwipeDirection.StartToEnd in directions) {
                Box(
                    modifier = Modifier
                        .width(maxRevealDp)
                        .fillMaxHeight()
                        .background(backgroundCardStartColor)
                        .clickable(onClickLabel = backgroundStartActionLabel) {
                            if (onBackgroundStartClick()) scope.launch { state.animateToDefault() }
                        },
                    content = hiddenContentStart
                )
            }
            Spacer(Modifier.weight(1f))
            if (SwipeDirection.EndToStart in directions) {
                Box(
                    modifier = Modifier
                        .width(maxRevealDp)
                        .fillMaxHeight()
                        .background(backgroundCardEndColor)
                        .clickable(onClickLabel = backgroundEndActionLabel) {
                            if (onBackgroundEndClick()) scope.launch { state.animateToDefault() }
                        },
                    content = hiddenContentEnd
                )
            }
        }
        Box(Modifier.offset { IntOffset(state.offset.value.roundToInt(), 0) }) {
            content()
        }
    }
}
