/*
 * Holds the display facts for one calendar day: its date, its index, and flags for month
 * membership, today, selection, restriction and contract boundaries. Most values are fixed when
 * the object is built. Selection, enabled and the position state can be changed afterwards through
 * setters.
 */
package lv.tele2.app.ui.widget.calendar;

import java.util.Date;

class CalendarDay {

  private final Date date;
  private final int index;
  private final boolean dimmed;
  private final boolean clickable;
  private final boolean currentMonth;
  private final boolean contractEnd;
  private final boolean restrictionEnd;
  private final boolean contractStart;
  private final boolean restrictionStart;
  private final boolean restricted;
  private final boolean today;
  private boolean selected;
  private boolean enabled;
  private CalendarDayPosition state;

  /**
   * The constructor takes thirteen values after the date, in an order unlike the field order, and
   * most of them are booleans, so swapping two arguments still compiles. The order is
   * currentMonth, today, selected, restricted, enabled, index, state, clickable, dimmed,
   * restrictionStart, restrictionEnd, contractStart, contractEnd.
   */
  public CalendarDay(Date date, boolean currentMonth, boolean today,
      boolean selected, boolean restricted, boolean enabled, int index,
      CalendarDayPosition state, boolean clickable, boolean dimmed, boolean restrictionStart,
      boolean restrictionEnd, boolean contractStart, boolean contractEnd) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.today = today;
    this.selected = selected;
    this.restricted = restricted;
    this.enabled = enabled;
    this.index = index;
    this.state = state;
    this.clickable = clickable;
    this.dimmed = dimmed;
    this.restrictionStart = restrictionStart;
    this.restrictionEnd = restrictionEnd;
    this.contractStart = contractStart;
    this.contractEnd = contractEnd;
  }

  /**
   * The stored Date is returned as it is, so changes made through it are also seen by this day.
   */
  public Date getDate() {
    return date;
  }

  public int getIndex() {
    return index;
  }

  public boolean isDimmed() {
    return dimmed;
  }

  public boolean isClickable() {
    return clickable;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  public boolean isContractEnd() {
    return contractEnd;
  }

  public boolean isRestrictionEnd() {
    return restrictionEnd;
  }

  public boolean isContractStart() {
    return contractStart;
  }

  public boolean isRestrictionStart() {
    return restrictionStart;
  }

  public boolean isToday() {
    return today;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isRestricted() {
    return restricted;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setState(CalendarDayPosition state) {
    this.state = state;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
