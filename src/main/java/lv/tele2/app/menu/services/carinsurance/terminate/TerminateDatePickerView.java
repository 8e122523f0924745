/*
 * Lets the user pick several dates on a calendar and submit them through an injected presenter,
 * then opens a thank-you screen. The presenter is injected while the content view is built. It is
 * given this view in onAttachedToWindow and is then asked to load dates. setupCalendar and
 * showThankYou are the DatePickerView callbacks: the first configures the calendar and the second
 * opens the thank-you screen. A selection filter caps choices at ten per month, and pop resets the
 * calendar before going back.
 */
package lv.tele2.app.menu.services.carinsurance.terminate;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import datepicker.DatePickerPresenter;
import datepicker.DatePickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.language.LanguageManager;

import lv.tele2.app.Tele2App;
import lv.tele2.app.base.BaseTitleView;
import lv.tele2.app.menu.services.ServiceActivity;
import lv.tele2.app.menu.services.carinsurance.thanks.ThankYouView;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.calendar.CalendarPickerView;
import lv.tele2.app.utils.ViewStackHelper;

import org.parceler.Parcels;

public class TerminateDatePickerView extends BaseTitleView implements DatePickerView {

    /**
     * Assigned through TerminateDatePickerViewInjector during injection in createContentView, and
     * stays null when injection is skipped, so onAttachedToWindow depends on injection having run.
     */
    DatePickerPresenter presenter;

    @BindView(R.id.info_bubble)
    ImageView infoBubbleView;

    @BindView(R.id.button_calculate)
    Tele2Button calculateButton;

    @BindView(R.id.calendar)
    CalendarPickerView calendarPickerView;

    public TerminateDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listeners use the bound button and info bubble, so these fields must already be filled
     * when the base constructor returns, or setOnClickListener throws a NullPointerException.
     */
    public TerminateDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calculateButton.setOnClickListener(this::calculate);
        infoBubbleView.setOnClickListener(this::showDescription);
    }

    private void showDescription(View view) {
        showMessage(getString(R.string.description_set_terminate));
    }

    /**
     * A day is selectable when it is already among the selected dates of its month, or when fewer
     * than ten dates in that month are selected. Example: with ten dates chosen in one month,
     * tapping one of those ten returns true, while tapping an eleventh returns false.
     */
    private boolean isDateSelectable(Date day) {
        List<Date> disabledDates = calendarPickerView.getSelectedDatesInMonth(day);
        return disabledDates.contains(day) || disabledDates.size() < 10;
    }

    private void calculate(View view) {
        presenter.submitDates(calendarPickerView.getSelectedDates());
    }

    @Override
    public void setupCalendar(Date minDate, Date maxDate, Date preSelectedDate,
                              Date endDate, List<Date> disabledDates, Map<Date, Date> disabledRangeDates) {
        // Multiple selection mode and the single disabled dates are applied on top of the range
        // set by init, while disabledRangeDates goes straight into init.
        calendarPickerView.init(minDate, maxDate, preSelectedDate, endDate,
                LanguageManager.getCurrentLocale(), disabledRangeDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withDisabledDates(disabledDates);
        // Scrolls to the current day whatever minDate or preSelectedDate are.
        calendarPickerView.scrollToDate(new Date());
        // Limits the user to ten selected dates per month; see isDateSelectable.
        calendarPickerView.setDateSelectableFilter(this::isDateSelectable);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Injection is skipped when isInEditMode is true, as in a layout preview, so the presenter
        // stays null there.
        if (!isInEditMode()) {
            // Both the app-level component and the ServiceActivity component inject this view, and
            // the cast requires the host activity to be a ServiceActivity.
            Tele2App.getAppComponent(getContext()).inject(this);
            ((ServiceActivity) getActivity()).getComponent().injectTerminateDatePicker(this);
        }
        return inflater.inflate(R.layout.view_terminate_dates_picker, parent, false);
    }

    @Override
    public void showThankYou() {
        Bundle bundle = new Bundle();
        ThankYouView.DataHolder dataHolder = new ThankYouView.DataHolder(
                R.string.title_applay_for_compensation,
                R.string.header_thanks_you,
                R.string.add_parking_days_success);
        // The key must match the one ThankYouView reads in onAttachedToWindow, and Parcels.wrap
        // gives the Parcelable wrapper for the DataHolder.
        bundle.putParcelable("key_thank_you_data_holder", Parcels.wrap(dataHolder));
        ViewStackHelper.openScreenWithArgs(getViewStack(), R.layout.screen_thank_you, bundle);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_car_insurance);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view before loadDates so any callback from loading reaches it.
        presenter.setView(this);
        presenter.loadDates();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the presenter's reference so it no longer calls into a detached view.
        presenter.setView(null);
    }

    @Override
    public void pop() {
        Date today = new Date();
        // Reinitialises the calendar to a one-day range on today with an empty range map and no
        // disabled dates applied, before returning to the previous screen.
        calendarPickerView.init(today, today, today, today,
                LanguageManager.getCurrentLocale(), new HashMap<Date, Date>())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE);
        ViewStackHelper.goBack(getViewStack());
    }
}
