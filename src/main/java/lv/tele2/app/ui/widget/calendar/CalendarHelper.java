/*
 * Declares a final class that has no members of its own.
 */
package lv.tele2.app.ui.widget.calendar;

public final class CalendarHelper {
}
