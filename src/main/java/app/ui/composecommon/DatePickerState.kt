/*
 * Keeps one date picker's colors, allowed date range and current selection together.
 */
package app.ui.composecommon

import androidx.compose.runtime.mutableStateOf
import com.vanpra.composematerialdialogs.datetime.date.DatePickerColors
import org.joda.time.LocalDate

class DatePickerState(
    initialDate: LocalDate,
    private val colors: DatePickerColors,
    private val dateRange: DateRange,
    private val width: Long
) {
    /**
     * This is backed by Compose state, so composables that read the selected date recompose when
     * setSelectedDate changes it.
     */
    private val selectedDate = mutableStateOf(initialDate)
    private val isOpen = mutableStateOf(false)

    fun getColors(): DatePickerColors {
        return this.colors
    }

    fun getDateRange(): DateRange {
        return this.dateRange
    }

    fun getSelectedDate(): LocalDate {
        return this.selectedDate.value
    }

    fun setSelectedDate(date: LocalDate) {
        this.selectedDate.value = date
    }
}
