/*
 * Loads the credit, spending and premium limits together and drives a CreditLimitView through the
 * inherited getValue() and disposables. Each user selection arrives through an on...Selected
 * method. That method enables the matching confirm button only if the selection differs from the
 * stored baseline, then sends the value back to the view. Saving sends the change, reads the limit
 * again, makes the selection the new baseline, and locks the controls if the change is still
 * pending. A view must be attached before any call, because every path dereferences getValue().
 */
package lv.tele2.app.ui.creditlimit;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import app.limits.SpendingLimitRepository;

import java.math.BigDecimal;

import app.language.ErrorMessageMapper;

import lv.tele2.app.entities.CreditLimit;
import lv.tele2.app.entities.SpendingLimit;
import lv.tele2.app.entities.WarningType;

import om.CreditLimitView;

import app.mvp.ValueHolder;

import app.rx.AppSchedulers;

/**
 * Keeps the values last loaded or saved next to the user's current selections. The confirm
 * buttons are enabled only when the two differ.
 */
public class CreditLimitPresenter extends ValueHolder<CreditLimitView> {

    private final SpendingLimitRepository creditLimitService;
    private final AppSchedulers schedulers;

    /**
     * Each stays null until the first load succeeds. selectedWarningType also serves as the
     * "already loaded" flag in loadCreditLimit.
     */
    private WarningType selectedWarningType = null;
    private Integer selectedSpendingLimit = null;
    private Integer selectedPremiumLimit = null;

    /**
     * Baseline values from the last load or the last successful save. The selected values are
     * compared against these to decide whether a confirm button is enabled.
     */
    private WarningType initialWarningType = null;
    private Integer initialSpendingLimit = null;
    private Integer initialPremiumLimit = null;

    public CreditLimitPresenter(ErrorMessageMapper errorMessageMapper,
                                SpendingLimitRepository creditLimitService,
                                AppSchedulers schedulers) {
        super(errorMessageMapper);
        this.creditLimitService = creditLimitService;
        this.schedulers = schedulers;
    }

    public void loadCreditLimit() {
        // Load the data only once; afterwards display the already loaded data
        if (selectedWarningType == null) {
            // zip emits only after all three reads succeed. If any read fails, the whole load goes
            // to onLoadError and nothing is stored.
            disposables.add(Single
                .zip(
                    creditLimitService.getCreditLimit(),
                    creditLimitService.getSpendingLimit(),
                    creditLimitService.getPremiumLimit(),
                    CreditLimitData::new
                )
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(this::onCreditLimitLoaded, this::onLoadError));
        } else {
            // On a later attach the held selections are replayed instead of fetching again, so
            // edits made before detach survive.
            getValue().setWarningType(selectedWarningType);
            getValue().setSpendingLimit(selectedSpendingLimit);
            getValue().setPremiumLimit(selectedPremiumLimit);
        }
    }

    private void showLoading(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void hideLoading() throws Exception {
        getValue().hideLoading();
    }

    private void onCreditLimitLoaded(CreditLimitData data) throws Exception {
        // A pending spending or premium change shows the warning and locks the controls, but the
        // values below are still loaded and displayed.
        if (data.spendingLimit.isPending() || data.premiumLimit.isPending()) {
            getValue().showPendingWarning();
            getValue().disableControls();
        }

        initialWarningType = data.spendingLimit.getWarningType();
        initialSpendingLimit = data.spendingLimit.getLimit();
        initialPremiumLimit = data.premiumLimit.getLimit();

        // Selections start equal to the baseline, so both confirm buttons stay disabled after
        // loading.
        selectedWarningType = initialWarningType;
        selectedSpendingLimit = initialSpendingLimit;
        selectedPremiumLimit = initialPremiumLimit;

        // The option lists are pushed first, then the selected values, and the credit limit last.
        getValue().setWarningTypes(data.spendingLimit.getAllowedWarningTypes());
        getValue().setSpendingLimitValues(data.spendingLimit.getValues());
        getValue().setPremiumLimitValues(data.premiumLimit.getValues());
        getValue().setWarningType(initialWarningType);
        getValue().setSpendingLimit(initialSpendingLimit);
        getValue().setPremiumLimit(initialPremiumLimit);
        getValue().setCreditLimit(data.creditLimit.getLimit());
    }

    private void onLoadError(Throwable t) throws Exception {
        getValue().showError(t, handler.toErrorMessage(t).getMessage());
    }

    /**
     * Sends the selected premium limit with type CUT_OFF, then reads the premium limit again so
     * onCutOffApplied can check whether it is pending. BigDecimal.valueOf unboxes
     * selectedPremiumLimit, so this needs a completed load.
     */
    public void applyCutOff() {
        disposables.add(
            creditLimitService
                .changePremiumLimit(BigDecimal.valueOf(selectedPremiumLimit), WarningType.CUT_OFF)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .andThen(creditLimitService.getPremiumLimit())
                .doOnSubscribe(this::showCutOffProgress)
                .doFinally(this::hideCutOffProgress)
                .subscribe(this::onCutOffApplied, this::onCutOffError));
    }

    private void showCutOffProgress(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void hideCutOffProgress() throws Exception {
        getValue().hideLoading();
    }

    private void onCutOffApplied(SpendingLimit spendingLimit) throws Exception {
        // After a successful save the selection becomes the new baseline, so the button stays
        // disabled until the value changes again.
        initialPremiumLimit = selectedPremiumLimit;
        getValue().setPremiumLimitButtonEnabled(false);
        if (spendingLimit.isPending()) {
            getValue().showPendingWarning();
            getValue().disableControls();
        }
    }

    private void onCutOffError(Throwable t) throws Exception {
        getValue().showError(t, handler.toErrorMessage(t).getMessage());
    }

    public void saveSpendingLimit() {
        // NO_LIMIT always sends a limit of 0. Because the selected field itself is overwritten,
        // the saved baseline also becomes 0.
        if (selectedWarningType == WarningType.NO_LIMIT) {
            selectedSpendingLimit = 0;
        }

        disposables.add(
            creditLimitService
                .changeSpendingLimit(BigDecimal.valueOf(selectedSpendingLimit), selectedWarningType)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .andThen(creditLimitService.getSpendingLimit())
                .doOnSubscribe(this::showSpendingProgress)
                .doFinally(this::hideSpendingProgress)
                .subscribe(this::onSpendingLimitSaved, this::onSpendingLimitError));
    }

    private void showSpendingProgress(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void hideSpendingProgress() throws Exception {
        getValue().hideLoading();
    }

    private void onSpendingLimitSaved(SpendingLimit spendingLimit) throws Exception {
        // Both the warning type and the spending limit become the baseline, since both are sent
        // together.
        initialWarningType = selectedWarningType;
        initialSpendingLimit = selectedSpendingLimit;
        getValue().setSpendingLimitButtonEnabled(false);
        if (spendingLimit.isPending()) {
            getValue().showPendingWarning();
            getValue().disableControls();
        }
    }

    private void onSpendingLimitError(Throwable t) throws Exception {
        getValue().showError(t, handler.toErrorMessage(t).getMessage());
    }

    public void onPremiumLimitSelected(Integer value) {
        // Compares intValue, not Integer identity. For example, a baseline of 50 with 50 selected
        // disables the button, and 100 selected enables it. The view is updated before the field
        // is stored.
        getValue().setPremiumLimitButtonEnabled(initialPremiumLimit.intValue() != value.intValue());
        getValue().setPremiumLimit(value);
        selectedPremiumLimit = value;
    }

    public void onSpendingLimitSelected(Integer value) {
        // Uses the current warning type with the new limit. With baseline (SMS, 50) and SMS
        // selected, picking 50 disables the button. Picking 50 after switching to CUT_OFF enables
        // it.
        getValue().setSpendingLimitButtonEnabled(initialWarningType != selectedWarningType || initialSpendingLimit.intValue() != value.intValue());
        getValue().setSpendingLimit(value);
        selectedSpendingLimit = value;
    }

    public void onWarningTypeSelected(WarningType value) {
        // Uses the new warning type with the current limit, so the button is enabled when either
        // part differs from the baseline.
        getValue().setSpendingLimitButtonEnabled(initialWarningType != value || initialSpendingLimit.intValue() != selectedSpendingLimit.intValue());
        getValue().setWarningType(value);
        selectedWarningType = value;
    }

    /**
     * Holds the three zipped results so onCreditLimitLoaded gets them as one value.
     */
    private static class CreditLimitData {
        CreditLimit creditLimit;
        SpendingLimit spendingLimit;
        SpendingLimit premiumLimit;

        public CreditLimitData(CreditLimit creditLimit, SpendingLimit spendingLimit, SpendingLimit premiumLimit) {
            this.creditLimit = creditLimit;
            this.spendingLimit = spendingLimit;
            this.premiumLimit = premiumLimit;
        }
    }
}
