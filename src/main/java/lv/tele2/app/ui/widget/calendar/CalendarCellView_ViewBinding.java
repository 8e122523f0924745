/*
 * Wires a CalendarCellView's child fields to views found by id under a source view, and clears
 * them again on unbind. Every lookup is required and typed, so a missing id or a view of the wrong
 * class fails at construction.
 */
package lv.tele2.app.ui.widget.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

public class CalendarCellView_ViewBinding implements Unbinder {
  private CalendarCellView target;

  public CalendarCellView_ViewBinding(CalendarCellView target, View source) {
    this.target = target;

    // Direct assignment works because the cell's fields are package-visible rather than private.
    target.restrictionView = Utils.findRequiredViewAsType(source, R.id.restriction, "field 'restrictionView'", DayCellBackground.class);
    target.contractView = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contractView'", DayCellBackground.class);
    target.selectionView = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selectionView'", DayCellBackground.class);
    target.todayView = Utils.findRequiredViewAsType(source, R.id.today, "field 'todayView'", DayCellBackground.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", CellTextView.class);
  }

  @Override
  public void unbind() {
    CalendarCellView target = this.target;
    // A second unbind throws, because the first unbind has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restrictionView = null;
    target.contractView = null;
    target.selectionView = null;
    target.todayView = null;
    target.titleView = null;
  }
}
