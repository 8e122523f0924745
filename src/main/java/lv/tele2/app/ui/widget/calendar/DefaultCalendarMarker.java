package lv.tele2.app.ui.widget.calendar;

/**
 * Implements the memberless CalendarMarker and adds no behaviour of its own.
 */
public class DefaultCalendarMarker implements CalendarMarker {

}
