/*
 * Draws a day number whose drawable state gains a today state and a current-month state when those
 * flags are set. Selectors in its styling can then react to them.
 */
package lv.tele2.app.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.AppTextView;

/**
 * Displays the day number of cell view.
 */

public class CellTextView extends AppTextView {

  private static final int[] STATE_TODAY = {R.attr.tsquare_state_today};
  private static final int[] STATE_CURRENT_MONTH = {R.attr.tsquare_state_current_month};

  private boolean currentMonth;
  private boolean today;

  public CellTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CellTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Two extra slots are reserved because at most the two custom states below are merged. Without
    // these slots, mergeDrawableStates would have no room to write them.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
    if (today) {
      mergeDrawableStates(drawableState, STATE_TODAY);
    }
    if (currentMonth) {
      mergeDrawableStates(drawableState, STATE_CURRENT_MONTH);
    }
    return drawableState;
  }

  public void setCurrentMonth(boolean currentMonth) {
    // The state is refreshed only when the flag actually changes.
    if (this.currentMonth != currentMonth) {
      this.currentMonth = currentMonth;
      refreshDrawableState();
    }
  }

  public void setToday(boolean today) {
    if (this.today != today) {
      this.today = today;
      refreshDrawableState();
    }
  }
}
