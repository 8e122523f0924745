/*
 * All dates are cut to the start of their day in the default time zone before they are stored, so
 * Date equality and the getTime keys of days and cells match the models that buildMonths creates.
 * init stores the range, the restricted ranges and a preselected day, then builds the month views;
 * withDisabledDates adds disabled days and builds again. buildMonths discards every view and model
 * and recreates them, pruning from the selection any drawn day that is not clickable. A cell click
 * goes through dayClickListener to onDayClick, which checks the day's model and the filter, then
 * updates selectedDates together with the model and cell flags.
 */
package lv.tele2.app.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month-by-month calendar for picking days. init sets the range and the restricted ranges, the
 * returned FluentInitializer the selection mode and the disabled days; each month is drawn as a
 * title, a row of week day names and rows of CalendarCellViews.
 */
public class CalendarPickerView extends LinearLayout {

    public enum SelectionMode {
        /** Clicking a day replaces the selection. */
        SINGLE,
        /** Clicking a day adds it to the selection, clicking it again removes it. */
        MULTIPLE
    }

    /**
     * Asked before a click changes the selection; false ignores the click.
     */
    public interface DateSelectableFilter {
        /**
         * Consulted only after the day's own clickable check passes, so it can narrow the
         * selectable days but not widen them.
         */
        boolean isDateSelectable(Date date);
    }

    /** Month views keyed by "yyyy-MM", in display order. */
    private final IndexedLinkedHashMap<String, View> months = new IndexedLinkedHashMap<>();
    /** The model of every drawn day, keyed by its start-of-day time. */
    private final Map<Long, CalendarDay> days = new HashMap<>();
    /**
     * Cell views under the same keys as days; onDayClick uses them to clear the old highlight in
     * single mode.
     */
    private final Map<Long, CalendarCellView> cells = new HashMap<>();
    /**
     * Start-of-day dates in pick order; onDayClick removes a day before adding it, so a day
     * appears at most once.
     */
    private final List<Date> selectedDates = new ArrayList<>();
    private final List<Date> disabledDates = new ArrayList<>();

    /**
     * minDate and maxDate stay null until init, and buildMonths draws nothing before then; endDate
     * may stay null.
     */
    private Date minDate;
    private Date maxDate;
    private Date endDate;
    private Locale locale = Locale.getDefault();
    private Map<Date, Date> restrictedRanges = new HashMap<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private DateSelectableFilter dateSelectableFilter;

    /**
     * One listener is shared by every cell, and each cell passes its own date to onDayClick.
     */
    private final OnDayClickListener dayClickListener = this::onDayClick;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows every day from minDate to maxDate; preSelectedDate (may be null) starts selected,
     * endDate is marked as the contract end, and each entry of restrictedRanges marks the days
     * from its key to its value as restricted (not selectable). Earlier selections are dropped.
     */
    public FluentInitializer init(Date minDate, Date maxDate, Date preSelectedDate, Date endDate,
                                  Locale locale, Map<Date, Date> restrictedRanges) {
        this.minDate = startOfDay(minDate);
        this.maxDate = startOfDay(maxDate);
        this.endDate = endDate != null ? startOfDay(endDate) : null;
        this.locale = locale != null ? locale : Locale.getDefault();
        // Copied into a fresh map with start-of-day keys; two ranges starting on the same day
        // collapse into one, and the later entry wins.
        this.restrictedRanges = new HashMap<>();
        for (Map.Entry<Date, Date> range : restrictedRanges.entrySet()) {
            this.restrictedRanges.put(startOfDay(range.getKey()), startOfDay(range.getValue()));
        }
        // Each init resets the mode, the selection and the disabled days, so FluentInitializer
        // calls must follow every init.
        selectionMode = SelectionMode.SINGLE;
        selectedDates.clear();
        disabledDates.clear();
        if (preSelectedDate != null) {
            selectedDates.add(startOfDay(preSelectedDate));
        }
        buildMonths();
        return new FluentInitializer();
    }

    public class FluentInitializer {

        /**
         * Sets the mode without rebuilding or trimming; several days selected before switching to
         * SINGLE stay until the next click clears them.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        /**
         * These days are drawn disabled and cannot be selected.
         */
        public FluentInitializer withDisabledDates(Collection<Date> dates) {
            // Disabled days add to those already set since init; each is also dropped from the
            // selection before one rebuild.
            for (Date date : dates) {
                Date day = startOfDay(date);
                disabledDates.add(day);
                selectedDates.remove(day);
            }
            buildMonths();
            return this;
        }
    }

    public void setDateSelectableFilter(DateSelectableFilter filter) {
        this.dateSelectableFilter = filter;
    }

    /**
     * The selected days in the order they were picked.
     */
    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    /**
     * The selected days that fall in the same month as the given day.
     */
    public List<Date> getSelectedDatesInMonth(Date day) {
        // Compares year and month in the default time zone, so the time of day in the argument
        // does not matter.
        String key = monthKey(day);
        List<Date> result = new ArrayList<>();
        for (Date selected : selectedDates) {
            if (monthKey(selected).equals(key)) {
                result.add(selected);
            }
        }
        return result;
    }

    /**
     * Scrolls the enclosing ScrollView to the month of the given day, when that month is shown.
     */
    public void scrollToDate(Date date) {
        final View month = months.get(monthKey(date));
        final ViewParent parent = getParent();
        if (month == null || !(parent instanceof ScrollView)) {
            return;
        }
        // Posted so the scroll runs after layout; the offset is this view's top in the
        // ScrollView's content plus the month's top within this view.
        post(() -> ((ScrollView) parent).smoothScrollTo(0, getTop() + month.getTop()));
    }

    private void onDayClick(CalendarCellView cell, Date date) {
        // A click that reaches a day with no model, or a day that is not clickable, is ignored.
        CalendarDay day = days.get(date.getTime());
        if (day == null || !day.isClickable()) {
            return;
        }
        if (dateSelectableFilter != null && !dateSelectableFilter.isDateSelectable(date)) {
            return;
        }
        // In SINGLE mode with day 5 selected, clicking day 5 gives select false: the selection is
        // cleared and nothing is added, so day 5 is unselected. Clicking day 7 instead clears day
        // 5 and selects day 7.
        boolean select = !selectedDates.contains(date);
        if (selectionMode == SelectionMode.SINGLE) {
            for (Date previous : selectedDates) {
                CalendarCellView previousCell = cells.get(previous.getTime());
                CalendarDay previousDay = days.get(previous.getTime());
                if (previousCell != null && previousDay != null) {
                    previousDay.setSelected(false);
                    previousCell.setSelected(false);
                }
            }
            selectedDates.clear();
        } else {
            // In MULTIPLE mode only this day is removed; it is added back below when it was not
            // selected, which toggles it.
            selectedDates.remove(date);
        }
        if (select) {
            selectedDates.add(date);
        }
        day.setSelected(select);
        cell.setSelected(select);
    }

    private void buildMonths() {
        removeAllViews();
        months.clear();
        days.clear();
        cells.clear();
        // An unset or inverted range leaves the view empty.
        if (minDate == null || maxDate == null || maxDate.before(minDate)) {
            return;
        }
        Date today = startOfDay(new Date());
        // LLLL is the stand-alone month name, formatted in the chosen locale.
        SimpleDateFormat titleFormat = new SimpleDateFormat("LLLL yyyy", locale);
        String[] weekDayNames = new DateFormatSymbols(locale).getShortWeekdays();

        // Starts at the first of minDate's month, so days of that month before minDate are drawn
        // but fall outside the range.
        Calendar month = Calendar.getInstance(locale);
        month.setTime(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int index = 0;
        // Month starts are compared with maxDate, so the month holding maxDate is the last one
        // drawn.
        while (!month.getTime().after(maxDate)) {
            LinearLayout monthView = new LinearLayout(getContext());
            monthView.setOrientation(VERTICAL);

            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(titleFormat.format(month.getTime()));
            monthView.addView(title);

            LinearLayout header = newWeekRow();
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(getContext());
                name.setGravity(Gravity.CENTER);
                // getShortWeekdays is indexed 1 to 7 from Sunday. With Monday first (2), i=0 gives
                // index 2, and i=6 gives (1+6)%7+1 = 1, Sunday.
                name.setText(weekDayNames[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
                header.addView(name, cellParams());
            }
            monthView.addView(header);

            Calendar day = (Calendar) month.clone();
            // Blank cells before day one: a month starting on Sunday (1) with Monday first (2)
            // gets (1-2+7)%7 = 6 blanks.
            int leading = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            LinearLayout week = newWeekRow();
            for (int i = 0; i < leading; i++) {
                week.addView(new View(getContext()), cellParams());
            }
            int currentMonth = day.get(Calendar.MONTH);
            while (day.get(Calendar.MONTH) == currentMonth) {
                Date date = day.getTime();
                // index counts days across all months of this build, starting at 0.
                CalendarDay model = createDay(date, today, index++);
                CalendarCellView cell = createCell(model);
                days.put(date.getTime(), model);
                cells.put(date.getTime(), cell);
                week.addView(cell, cellParams());
                // A row holds 7 children, blanks included, and is added to the month once it is
                // full.
                if (week.getChildCount() == 7) {
                    monthView.addView(week);
                    week = newWeekRow();
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // A partly filled last row is padded with blanks to 7 so its cells keep their column
            // width.
            if (week.getChildCount() > 0) {
                while (week.getChildCount() < 7) {
                    week.addView(new View(getContext()), cellParams());
                }
                monthView.addView(week);
            }

            months.put(monthKey(month.getTime()), monthView);
            addView(monthView);
            month.add(Calendar.MONTH, 1);
        }
    }

    private CalendarDay createDay(Date date, Date today, int index) {
        boolean inRange = !date.before(minDate) && !date.after(maxDate);
        boolean restricted = false;
        boolean restrictionStart = false;
        boolean restrictionEnd = false;
        // A day inside any range, ends included, is restricted; it is a start or an end when it
        // equals a range's key or value.
        for (Map.Entry<Date, Date> range : restrictedRanges.entrySet()) {
            if (!date.before(range.getKey()) && !date.after(range.getValue())) {
                restricted = true;
                restrictionStart |= date.equals(range.getKey());
                restrictionEnd |= date.equals(range.getValue());
            }
        }
        boolean enabled = inRange && !disabledDates.contains(date);
        // Enabled means inside the range and not disabled. Clickable also needs no restriction,
        // and only a clickable day can show as selected.
        boolean clickable = enabled && !restricted;
        boolean selected = clickable && selectedDates.contains(date);
        // A restricted day that starts one range and ends another, or the day of a one-day range,
        // is FIRST, since start is checked before end.
        CalendarDayPosition position = restricted
                ? (restrictionStart ? CalendarDayPosition.FIRST
                : restrictionEnd ? CalendarDayPosition.LAST : CalendarDayPosition.MIDDLE)
                : CalendarDayPosition.NONE;
        CalendarDay day = new CalendarDay(date, true, date.equals(today), selected, restricted,
                enabled, index, position, clickable, !enabled, restrictionStart, restrictionEnd,
                date.equals(minDate), date.equals(endDate));
        // Keeps the selection to clickable days: a selected day drawn disabled, restricted or out
        // of range is removed here. Selected days in months that are not drawn are left.
        if (!selected) {
            selectedDates.remove(date);
        }
        return day;
    }

    private CalendarCellView createCell(CalendarDay day) {
        CalendarCellView cell = new CalendarCellView(getContext(), null);
        cell.getDayOfMonthTextView().setText(String.valueOf(dayOfMonth(day.getDate())));
        cell.setCurrentMonth(day.isCurrentMonth());
        cell.setToday(day.isToday());
        cell.setEnabled(!day.isDimmed());
        cell.setSelected(day.isSelected());
        cell.setRestricted(day.isRestricted());
        cell.setRestrictionStart(day.isRestrictionStart());
        cell.setRestrictionEnd(day.isRestrictionEnd());
        cell.setContractStart(day.isContractStart());
        cell.setContractEnd(day.isContractEnd());
        final Date date = day.getDate();
        cell.setOnClickListener(v -> dayClickListener.onDayClick(cell, date));
        return cell;
    }

    private LinearLayout newWeekRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static LayoutParams cellParams() {
        // Zero width with weight 1 splits each row into 7 equal columns.
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private static int dayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The key is the year, a dash and the month number unpadded from 1 to 12, so March ends in -3;
     * months and scrollToDate both use this form.
     */
    private static String monthKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Sets the time to midnight in the default time zone and keeps the day.
     */
    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
