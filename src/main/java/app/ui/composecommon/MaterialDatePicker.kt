/*
 * Builds a month-by-month date picker for a MaterialDialog: a horizontal pager holds one page per
 * month in the allowed range, with a month title and arrows above it. Each page shows
 * locale-ordered weekday labels over a seven-column day grid. All pages read and write one
 * DatePickerState, so a tap on any page moves the highlight everywhere. The dialog wrapper owns
 * that state and adds cancel and confirm buttons, each of which runs its callback and then hides
 * the dialog. Days that the validator rejects are dimmed and ignore taps.
 */
package app.ui.composecommon

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.npdconcept.android.tele2.postpaid.R
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogScope
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerColors
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import kotlinx.coroutines.launch
import lv.tele2.app.utils.DateUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Draws the pager through DatePickerImpl and then reports the state's selected date to
 * onDateSelected. As a dialog it reports through DialogCallback; inline it reports on every
 * change. The default validator accepts dates within dateRange, both ends included.
 */
@Composable
fun MaterialDialogScope.AppDatePicker(
    date: LocalDate = LocalDate.now(),
    title: String = "SELECT DATE",
    colors: DatePickerColors = DatePickerDefaults.colors(),
    dateRange: DateRange = DateRange(LocalDate.now(), LocalDate.now().plusYears(1)),
    showAsDialog: Boolean = true,
    allowedDateValidator: (LocalDate) -> Boolean = { isWithinBounds(it, dateRange.start, dateRange.end) },
    locale: Locale = Locale.getDefault(),
    state: DatePickerState = remember {
        // The default state is remembered with no keys, so it is built on first composition only;
        // later changes to date, colors or dateRange do not rebuild it.
        DatePickerState(
            initialDate = date,
            colors = colors,
            dateRange = dateRange,
            width = dialogState.dialogBackgroundHex!!.toLong()
        )
    },
    onDateSelected: (date: LocalDate) -> Unit = {}
) {
    DatePickerImpl(state, allowedDateValidator, locale)
    if (showAsDialog) {
        DialogCallback {
            onDateSelected(state.getSelectedDate())
        }
    } else {
        // The effect is keyed on the selected date, so it runs once on first composition with the
        // initial date and again after each tap; nothing needs cleanup, so onDispose is empty.
        DisposableEffect(state.getSelectedDate()) {
            onDateSelected(state.getSelectedDate())
            onDispose { }
        }
    }
}

@Composable
fun AppDatePickerDialog(
    dateRange: DateRange,
    selectedDate: LocalDate,
    onDateSelected: (date: LocalDate) -> Unit,
    dialogState: MaterialDialogState = rememberMaterialDialogState()
) {
    // The colour is read once, outside the dialog content, so the same value feeds both the dialog
    // background and the state built below.
    val dialogBackground = colorResource(R.color.backgroundDialog)

    MaterialDialog(
        dialogState = dialogState,
        properties = DialogProperties(usePlatformDefaultWidth = true),
        backgroundColor = dialogBackground,
        shape = RectangleShape,
        onCloseRequest = { it.hide() }
    ) {
        // The selected day gets an Azure circle with white text, and the header, weekday and
        // unselected day text all use the theme's primary text colour.
        val colors = DatePickerDefaults.colors(
            headerTextColor = LocalAppColors.current.textPrimary,
            calendarHeaderTextColor = LocalAppColors.current.textPrimary,
            dateActiveBackgroundColor = colorResource(R.color.Azure),
            dateActiveTextColor = Color.White,
            dateInactiveTextColor = LocalAppColors.current.textPrimary
        )
        // The state is created here and passed down explicitly, so the confirm button reads the
        // same selection that the day grid writes.
        val state = remember {
            DatePickerState(
                initialDate = selectedDate,
                colors = colors,
                dateRange = dateRange,
                width = dialogBackground.toArgb().toLong()
            )
        }
        AppDatePicker(
            date = selectedDate,
            colors = colors,
            dateRange = dateRange,
            state = state,
            onDateSelected = { onDateSelected(LocalDate(it)) }
        )
        // Confirm reports the state's current selection; cancel adds nothing, because
        // DatePickerDialogButtons already hides the dialog after either callback.
        DatePickerDialogButtons(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            onPositiveButtonClick = { onDateSelected(state.getSelectedDate()) },
            onNegativeButtonClick = { }
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DatePickerImpl(
    state: DatePickerState,
    allowedDateValidator: (LocalDate) -> Boolean,
    locale: Locale
) {
    // Counts whole months between the first days of the start and end months. For example, a start
    // in month M and an end in month M+2 give 2 months, so 3 pages.
    val months = Months.monthsBetween(
        state.getDateRange().start.withDayOfMonth(1),
        state.getDateRange().end.withDayOfMonth(1)
    ).months
    // If the end lies before the start, the count is negative and the pager gets no pages.
    val monthsSize = if (months >= 0) months + 1 else 0

    // Counts back from the last page. With 3 pages and the selection in the start month, the
    // selection is 2 months from the end, so the page is 3 - 2 - 1 = 0.
    val selectedPage = monthsSize - Months.monthsBetween(
        state.getSelectedDate().withDayOfMonth(1),
        state.getDateRange().end.withDayOfMonth(1)
    ).months - 1
    // A selection before the start gives a negative page, which is raised to 0. The initial page
    // is used only when the pager state is first created.
    val pagerState = rememberPagerState(if (selectedPage < 0) 0 else selectedPage) { monthsSize }
    val scope = rememberCoroutineScope()
    // The header month is the start month shifted by the visible page, the same formula each page
    // uses for its own content.
    val date = state.getDateRange().start.plusMonths(pagerState.currentPage)

    // The arrows are only offered when a neighbouring page exists, so their one-page scrolls stay
    // inside 0..monthsSize-1.
    val canGoNext = pagerState.currentPage < monthsSize - 1
    val canGoPrevious = pagerState.currentPage > 0

    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        MonthHeader(
            date = date,
            color = state.getColors().calendarHeaderTextColor,
            canGoNext = canGoNext,
            canGoPrevious = canGoPrevious,
            onNext = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            onPrevious = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } }
        )

        // Two pages on each side of the visible one are composed ahead of time, so swiping shows
        // ready-made grids.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.wrapContentHeight(),
            beyondViewportPageCount = 2,
            verticalAlignment = Alignment.Top
        ) { page ->
            val newDate = state.getDateRange().start.plusMonths(page)
            Column {
                CalendarView(
                    date = newDate,
                    state = state,
                    locale = locale,
                    allowedDateValidator = allowedDateValidator
                )
            }
        }
    }
}

/**
 * Lays out one month as blank cells followed by the numbered days. A tap on an enabled day stores
 * that date in the shared state, which recomposes every page that reads it.
 */
@Composable
private fun CalendarView(
    date: LocalDate,
    state: DatePickerState,
    locale: Locale,
    allowedDateValidator: (LocalDate) -> Boolean
) {
    Column(
        Modifier
            .padding(start = 0.dp, end = 0.dp)
            .testTag("dialog_date_calendar")
    ) {
        DayOfWeekHeader(state, locale)
        // Remembered without keys: a page's month is fixed by its index, so the layout is computed
        // once for that page.
        val gridData = remember { buildDayGridLayout(date, locale) }
        val selectable = remember { (1..gridData.second).toList() }
        // True only on the page whose year and month match the selection, so a day number is
        // highlighted in its own month and not on other pages.
        val isSelected = remember(state.getSelectedDate()) {
            date.year == state.getSelectedDate().year && date.monthOfYear == state.getSelectedDate().monthOfYear
        }
        LazyVerticalGrid(columns = GridCells.Fixed(7), modifier = Modifier.wrapContentHeight()) {
            // The leading spacers push day 1 into its weekday column of the seven fixed columns.
            repeat(gridData.first) {
                item {
                    Spacer(Modifier)
                }
            }
            items(selectable) { item ->
                val isItemSelected = remember(state.getSelectedDate()) {
                    isSelected && item == state.getSelectedDate().dayOfMonth
                }
                val itemDate = date.withDayOfMonth(item)
                DateSelectionBox(
                    day = item,
                    isSelected = isItemSelected,
                    colors = state.getColors(),
                    enabled = allowedDateValidator(itemDate)
                ) {
                    state.setSelectedDate(itemDate)
                }
            }
        }
    }

}

/**
 * Shows the formatted month between the previous and next arrows. When an arrow is not allowed, a
 * 24 dp spacer takes its place so the weighted title keeps its position.
 */
@Composable
private fun ColumnScope.MonthHeader(
    date: LocalDate,
    color: Color,
    canGoNext: Boolean,
    canGoPrevious: Boolean,
    onNext: () -> Unit,
    onPrevious: () -> Unit
) {
    Row(Modifier.fillMaxWidth()) {
        if (canGoPrevious) {
            Image(
                painterResource(R.drawable.ic_chevron_left_white),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onPrevious),
                colorFilter = ColorFilter.tint(color)
            )
        } else {
            HorizontalSpacer(24.dp)
        }
        Text(
            formatMonthTitle(date),
            modifier = Modifier.weight(1f),
            color = color,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title
        )
        if (canGoNext) {
            Image(
                painterResource(R.drawable.ic_chevron_right_white),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onNext),
                colorFilter = ColorFilter.tint(color)
            )
        } else {
            HorizontalSpacer(24.dp)
        }
    }
    // Adds a 16 dp gap between the header row and the weekday labels below it.
    VerticalSpacer(16.dp)
}

@Composable
private fun DayOfWeekHeader(state: DatePickerState, locale: Locale) {
    // The labels start at the locale's first weekday. DayOfWeek.plus wraps around, so a
    // Monday-first locale gives Monday to Sunday and Locale.US gives Sunday to Saturday.
    val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
    val labels: List<String> = (0L until 7L).map { addDays ->
        firstDayOfWeek.plus(addDays)
            .getDisplayName(TextStyle.NARROW, locale)
            .replaceFirstChar { it.uppercase() }
    }
    Row(
        Modifier
            .height(40.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same seven fixed columns as the day grid, so each label sits over its day
        // column.
        LazyVerticalGrid(columns = GridCells.Fixed(7)) {
            labels.forEach { label ->
                item {
                    Box(Modifier.size(40.dp)) {
                        Text(
                            label,
                            modifier = Modifier
                                .alpha(0.8f)
                                .fillMaxHeight()
                                .wrapContentSize(Alignment.Center),
                            color = state.getColors().calendarHeaderTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            style = LocalAppTypography.current.body
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 40 dp tap cell around a 32 dp circle. Its background and text colours come from
 * DatePickerColors according to isSelected, and the click is ignored unless enabled.
 */
@Composable
private fun DateSelectionBox(
    day: Int,
    isSelected: Boolean,
    colors: DatePickerColors,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        Modifier
            .testTag("dialog_date_selection_$day")
            .size(40.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { if (enabled) onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            day.toString(),
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(colors.dateBackgroundColor(isSelected).value)
                .wrapContentSize(Alignment.Center)
                .alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled),
            style = androidx.compose.ui.text.TextStyle(
                color = colors.dateTextColor(isSelected).value,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Cancel sits on the left and confirm on the right, in equal halves. Each button runs its callback
 * first and hides the dialog afterwards, so the callback still sees the dialog open.
 */
@Composable
fun MaterialDialogScope.DatePickerDialogButtons(
    modifier: Modifier = Modifier,
    positiveText: String = stringResource(R.string.confirm),
    negativeText: String = stringResource(R.string.cancel),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    Row(modifier.fillMaxWidth()) {
        AppButtonBordered(negativeText, Modifier.weight(1f)) {
            onNegativeButtonClick()
            dialogState.hide()
        }
        HorizontalSpacer(20.dp)
        AppButtonGreen(
            positiveText,
            Modifier.weight(1f),
            textAlign = TextAlign.Center,
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        ) {
            onPositiveButtonClick()
            dialogState.hide()
        }
    }
}

////////////////
//// HELPERS
////////////////

// Returns the number of empty cells before the first day of the month and the number of days in the month.
private fun buildDayGridLayout(date: LocalDate, locale: Locale): Pair<Int, Int> {
    // The length of the month that contains date, from 28 to 31.
    val daysInMonth = Days.daysIn(date.monthOfYear().toInterval()).days
    val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
    // Joda's dayOfWeek and java.time's DayOfWeek.value both number Monday 1 to Sunday 7. Adding 7
    // keeps the value non-negative before the modulo. For a month that starts on Wednesday (3): a
    // Sunday-first locale gives (3 - 7 + 7) % 7 = 3 blanks, and a Monday-first locale gives (3 - 1
    // + 7) % 7 = 2.
    val goneDays = (date.withDayOfMonth(1).dayOfWeek - firstDayOfWeek.value + 7) % 7
    return Pair(goneDays, daysInMonth)
}

/**
 * Compares whole dates with both ends included, so in the first and last months of the range only
 * the days outside the bounds are disabled.
 */
private fun isWithinBounds(date: LocalDate, minDate: LocalDate, maxDate: LocalDate): Boolean {
    return date >= minDate && date <= maxDate
}

/**
 * Formats with the shared month-year formatter and capitalises the first character, so a lowercase
 * month name starts with a capital.
 */
private fun formatMonthTitle(date: LocalDate): String {
    return date.toString(DateUtils.monthYearFormatter).replaceFirstChar { it.uppercase() }
}
