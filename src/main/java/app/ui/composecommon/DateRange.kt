package app.ui.composecommon

import org.joda.time.LocalDate

/** The dates a date picker offers, both ends included. */
data class DateRange(val start: LocalDate, val end: LocalDate)
