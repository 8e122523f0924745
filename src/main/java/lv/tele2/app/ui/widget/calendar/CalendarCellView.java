/*
 * Builds one calendar day cell by inflating a layout of four stacked background views and a
 * day-number text view into itself, then binding those children by id. Each public setter passes a
 * day flag on to the child views that react to it. Callers set flags on the cell, and the children
 * turn them into drawable states.
 */
package lv.tele2.app.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

public class CalendarCellView extends LinearLayout {

  @BindView(R.id.restriction) DayCellBackground restrictionView;
  @BindView(R.id.contract) DayCellBackground contractView;

  @BindView(R.id.selection) DayCellBackground selectionView;
  @BindView(R.id.today) DayCellBackground todayView;

  @BindView(R.id.title) CellTextView titleView;

  public CalendarCellView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CalendarCellView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflation must come before binding, because the binding looks each child up by id and fails
    // if any of them is missing.
    inflate(getContext(), R.layout.widget_calendar_item, this);
    ButterKnife.bind(this, this);
  }

  public TextView getDayOfMonthTextView() {
    return titleView;
  }

  public void setContractEnd(boolean contractEnd) {
    contractView.setContractEnd(contractEnd);
  }

  public void setContractStart(boolean contractBegin) {
    contractView.setContractStart(contractBegin);
  }

  /**
   * Current-month styling reaches the text, today and contract layers, but not the restriction or
   * selection layers.
   */
  public void setCurrentMonth(boolean currentMonth) {
    titleView.setCurrentMonth(currentMonth);
    todayView.setCurrentMonth(currentMonth);
    contractView.setCurrentMonth(currentMonth);
  }

  /**
   * Apart from this container, only the title and the selection layer receive the enabled flag.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    titleView.setEnabled(enabled);
    selectionView.setEnabled(enabled);
  }

  public void setRestricted(boolean restricted) {
    restrictionView.setRestricted(restricted);
  }

  public void setRestrictionEnd(boolean restrictionEnd) {
    restrictionView.setRestrictionEnd(restrictionEnd);
  }

  public void setRestrictionStart(boolean restrictionStart) {
    restrictionView.setRestrictionStart(restrictionStart);
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    selectionView.setSelected(selected);
  }

  public void setToday(boolean today) {
    todayView.setToday(today);
    titleView.setToday(today);
    selectionView.setToday(today);
  }
}
