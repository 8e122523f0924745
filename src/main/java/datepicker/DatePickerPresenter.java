package datepicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lv.tele2.app.menu.services.InsuranceDataHolder;
import lv.tele2.app.menu.services.servicelist.PolicyEntity;

/**
 * Lets the user pick the days on which the selected policy is suspended (the car is parked). The
 * days already stored on the policy are shown disabled; submitted days are added to them.
 */
public class DatePickerPresenter {

    private final InsuranceDataHolder insuranceDataHolder;
    private DatePickerView view;

    public DatePickerPresenter(InsuranceDataHolder insuranceDataHolder) {
        this.insuranceDataHolder = insuranceDataHolder;
    }

    /**
     * Null detaches the view; later calls then do nothing.
     */
    public void setView(DatePickerView view) {
        this.view = view;
    }

    /**
     * The calendar runs from today (or the contract start, if later) to the contract end. Without
     * a selected policy the screen is left.
     */
    public void loadDates() {
        if (view == null) {
            return;
        }
        PolicyEntity policy = insuranceDataHolder.getSelectedPolicy();
        if (policy == null) {
            view.pop();
            return;
        }
        Date today = startOfDay(new Date());
        Date contractStart = policy.getContractStart() != null ? startOfDay(policy.getContractStart()) : today;
        Date minDate = contractStart.after(today) ? contractStart : today;
        Date maxDate = policy.getContractEnd() != null ? startOfDay(policy.getContractEnd()) : minDate;
        List<Date> storedDates = policy.getTerminateDates() != null
                ? policy.getTerminateDates() : new ArrayList<>();
        view.setupCalendar(minDate, maxDate, null, maxDate, storedDates, new HashMap<>());
    }

    /**
     * Adds the chosen days to the selected policy and thanks the user. Nothing chosen: nothing
     * happens.
     */
    public void submitDates(List<Date> dates) {
        PolicyEntity policy = insuranceDataHolder.getSelectedPolicy();
        if (view == null || policy == null || dates.isEmpty()) {
            return;
        }
        List<Date> terminateDates = policy.getTerminateDates() != null
                ? new ArrayList<>(policy.getTerminateDates()) : new ArrayList<>();
        for (Date date : dates) {
            Date day = startOfDay(date);
            if (!terminateDates.contains(day)) {
                terminateDates.add(day);
            }
        }
        policy.setTerminateDates(terminateDates);
        view.showThankYou();
    }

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
