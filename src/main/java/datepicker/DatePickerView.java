package datepicker;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A screen that lets the user pick several days of the selected policy; DatePickerPresenter fills
 * its calendar and tells it when the chosen days are stored.
 */
public interface DatePickerView {

    /**
     * Shows the days from minDate to maxDate. preSelectedDate (may be null) starts selected,
     * endDate is marked as the contract end, disabledDates cannot be picked, and each entry of
     * disabledRangeDates is a restricted range from its key to its value.
     */
    void setupCalendar(Date minDate, Date maxDate, Date preSelectedDate,
                       Date endDate, List<Date> disabledDates, Map<Date, Date> disabledRangeDates);

    void showThankYou();

    /**
     * Leaves the screen.
     */
    void pop();
}
