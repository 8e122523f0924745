/*
 * Provides a plain view for one layer of a day cell. It draws nothing itself but exposes day flags
 * as custom drawable states, so a background selector can draw restriction, contract, today and
 * current-month looks. Each setter stores its flag and refreshes the drawable state only when the
 * flag changes. onCreateDrawableState then turns the stored flags into states.
 */
package lv.tele2.app.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.npdconcept.android.tele2.postpaid.R;

public class DayCellBackground extends View {


  /**
   * The restriction states are mutually exclusive: only one of these four is merged each time the
   * state is built.
   */
  private static final int[] STATE_RESTRICTION_START = {R.attr.tsquare_state_restriction_start};
  private static final int[] STATE_RESTRICTION_START_END = {R.attr.tsquare_state_restriction_start_end};
  private static final int[] STATE_RESTRICTED = {R.attr.tsquare_state_restricted};
  private static final int[] STATE_RESTRICTION_END = {R.attr.tsquare_state_restriction_end};

  private static final int[] STATE_CONTRACT_START = {R.attr.tsquare_state_contract_start};
  private static final int[] STATE_CONTRACT_END = {R.attr.tsquare_state_contract_end};

  private static final int[] STATE_TODAY = {R.attr.tsquare_state_today};
  private static final int[] STATE_CURRENT_MONTH = {R.attr.tsquare_state_current_month};

  private boolean currentMonth;
  private boolean contractEnd;
  private boolean restrictionEnd;
  private boolean contractStart;
  private boolean restrictionStart;
  private boolean today;
  private boolean restricted;

  public DayCellBackground(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DayCellBackground(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Seven slots are reserved, and at most five states are merged: one restriction state, plus
    // contract start, contract end, today and current month.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 7);
    // Restriction boundaries take priority over the plain restricted flag. With restricted and
    // restrictionStart both true, only the start state is merged. With start and end both true, a
    // single start-end state replaces both of them.
    if (restrictionStart && restrictionEnd) {
      mergeDrawableStates(drawableState, STATE_RESTRICTION_START_END);
    } else if (restrictionStart) {
      mergeDrawableStates(drawableState, STATE_RESTRICTION_START);
    } else if (restrictionEnd) {
      mergeDrawableStates(drawableState, STATE_RESTRICTION_END);
    } else if (restricted) {
      mergeDrawableStates(drawableState, STATE_RESTRICTED);
    }
    // Contract start and contract end are independent of each other, so a day can carry both
    // states at once.
    if (contractStart) {
      mergeDrawableStates(drawableState, STATE_CONTRACT_START);
    }
    if (contractEnd) {
      mergeDrawableStates(drawableState, STATE_CONTRACT_END);
    }
    if (today) {
      mergeDrawableStates(drawableState, STATE_TODAY);
    }
    if (currentMonth) {
      mergeDrawableStates(drawableState, STATE_CURRENT_MONTH);
    }
    return drawableState;
  }

  /**
   * Every setter compares the values first, so repeated calls with the same value cause no
   * refresh.
   */
  public void setContractEnd(boolean contractEnd) {
    if (this.contractEnd != contractEnd) {
      this.contractEnd = contractEnd;
      refreshDrawableState();
    }
  }

  public void setContractStart(boolean contractStart) {
    if (this.contractStart != contractStart) {
      this.contractStart = contractStart;
      refreshDrawableState();
    }
  }

  public void setCurrentMonth(boolean currentMonth) {
    if (this.currentMonth != currentMonth) {
      this.currentMonth = currentMonth;
      refreshDrawableState();
    }
  }

  public void setRestricted(boolean restricted) {
    if (this.restricted != restricted) {
      this.restricted = restricted;
      refreshDrawableState();
    }
  }

  public void setRestrictionEnd(boolean restrictionEnd) {
    if (this.restrictionEnd != restrictionEnd) {
      this.restrictionEnd = restrictionEnd;
      refreshDrawableState();
    }
  }

  public void setRestrictionStart(boolean restrictionStart) {
    if (this.restrictionStart != restrictionStart) {
      this.restrictionStart = restrictionStart;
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
