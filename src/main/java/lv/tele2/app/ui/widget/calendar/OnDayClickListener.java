package lv.tele2.app.ui.widget.calendar;

import java.util.Date;

/**
 * Interface to be implemented by a listener for a calendar day click event.
 */
public interface OnDayClickListener {

  /**
   * Called when a calendar day has been clicked.
   *
   * @param cell The view for that cell.
   * @param date The date of the cell
   */
  void onDayClick(CalendarCellView cell, Date date);
}
