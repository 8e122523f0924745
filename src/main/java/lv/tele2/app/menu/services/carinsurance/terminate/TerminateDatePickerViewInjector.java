/*
 * Sets the package-private presenter field of TerminateDatePickerView, which has no setter for it.
 */
package lv.tele2.app.menu.services.carinsurance.terminate;

import datepicker.DatePickerPresenter;

public final class TerminateDatePickerViewInjector {
    public static void setPresenter(TerminateDatePickerView view, DatePickerPresenter presenter) {
        view.presenter = presenter;
    }
}
