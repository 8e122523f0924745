/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package lv.tele2.app.ui.widget.calendar;

public interface CalendarMarker {

}
