package lv.tele2.app.ui.widget.calendar;

/**
 * Represents the position of a day in the range.
 */
public enum CalendarDayPosition {
    /**
     * NONE marks a day outside the range; the others give its place within it.
     */
    NONE, FIRST, MIDDLE, LAST
}
