/*
 * Loads the customer's financed phones and the credit limit through RxJava streams and drives
 * CreditPhonesView with the results. refresh runs when the view attaches: it forces a phone
 * reload, sets which parts of the screen are visible from the session and bank status, and can
 * reopen a saved credit dialog. loadCredit maps the returned limit to dialog texts by its sign.
 * Every subscription goes into the inherited disposables container, and every callback reaches the
 * view through getValue(), so a view must be set while any load is running.
 */
package app.credit;

import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;
import java.util.List;

import app.account.AccountStore;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;
import app.ordering.CreditLimitLoader;
import app.ordering.CreditLimitValues;
import app.ordering.DevicePhonesLoader;
import io.reactivex.disposables.Disposable;
import lv.tele2.app.entities.CustomerPhone;
import lv.tele2.app.utils.FormatUtils;
import lorranex.CompleteListener;
import lorranex.LorraNexListener;

public class CreditPhonesPresenter extends ValueHolder<CreditPhonesView> {

    private final AccountStore session;
    private final DevicePhonesLoader phonesRepository;
    private final CreditLimitLoader creditRepository;

    public CreditPhonesPresenter(
            ErrorMessageMapper errorHandler,
            DevicePhonesLoader phonesRepository,
            CreditLimitLoader creditRepository,
            AccountStore session
    ) {
        super(errorHandler);
        this.phonesRepository = phonesRepository;
        this.session = session;
        this.creditRepository = creditRepository;
    }

    /**
     * The phones load asynchronously, while the visibility calls and the dialog reopen run at
     * once, before the load has finished.
     */
    public void refresh(boolean wasCreditDialogOpen, @Nullable CreditLimitDialogData creditDialogData) {
        loadPhones(true, true, null);

        boolean isCreditAvailable = isCreditAvailable();
        getValue().setBannerVisible(isCreditAvailable);
        getValue().setContentVisible(creditRepository.isBankUser());

        if (wasCreditDialogOpen && creditDialogData != null) {
            getValue().showCreditDialog(creditDialogData);
        }
    }

    /**
     * The returned listener reloads phones without a loader or a forced refresh, and gives its
     * CompleteListener to loadPhones so the caller learns when the reload ends.
     */
    public LorraNexListener createCallback(){
        return this::onPhonesRefreshed;
    }

    private void onPhonesRefreshed(CompleteListener period) {
        loadPhones(true, false, period);
    }

    /**
     * showLoader decides whether the loading indicator appears at subscribe time. Both doFinally
     * actions run after a success or an error and also when the subscription is disposed, so the
     * loader is hidden and the period listener is notified in every case.
     */
    public void loadPhones(
            boolean showLoader, boolean forceRefresh, @Nullable CompleteListener period
    ) {
        disposables.add(
                phonesRepository.loadCustomerPhones(forceRefresh)
                        .doOnSubscribe(disposable -> {
                            onStartLoading(showLoader);
                        })
                        .doFinally(this::onLoadFinished)
                        .doFinally(() -> onCompleteCallback(period))
                        .subscribe(this::onPhonesReceived, this::onPhonesError)
        );
    }

    private void onStartLoading(boolean showLoading) {
        if (showLoading) {
            getValue().showLoading();
        }
    }

    private void onLoadFinished() {
        getValue().hideLoading();
    }

    /**
     * Static because it only notifies the optional listener; a null period, as passed by refresh,
     * is skipped.
     */
    private static void onCompleteCallback(@Nullable CompleteListener period) {
        if (period != null) {
            period.onComplete();
        }
    }

    /**
     * An empty list shows the empty state. One phone is shown unpaged, and two or more are paged,
     * so five phones give five indicator dots.
     */
    private void onPhonesReceived(List<CustomerPhone> phones) {
        if (phones.size() == 0) {
            getValue().showEmptyState();
        } else {
            getValue().showPhones(phones, phones.size() > 1);
        }
    }

    /**
     * After the error message is shown the screen falls back to the empty state, so no stale list
     * stays visible.
     */
    private void onPhonesError(Throwable throwable) {
        getValue().showError(
                throwable,
                handler.toErrorMessage(throwable).getMessage()
        );
        getValue().showEmptyState();
    }

    /**
     * Both conditions must hold; an owner of a non-residential account gets false.
     */
    private boolean isCreditAvailable() {
        return session.isOwner() && session.isResidential();
    }

    /**
     * Unlike loadPhones, this always shows the loader and has no completion listener.
     */
    public void loadCredit() {
        disposables.add(
                creditRepository.loadCreditLimit()
                        .doOnSubscribe(this::onLoadingStarted)
                        .doFinally(this::onLoadingFinished)
                        .subscribe(this::onCreditLoaded, this::onCreditError)
        );
    }

    private void onLoadingStarted(Disposable disposable) {
        getValue().showLoading();
    }

    private void onLoadingFinished() {
        getValue().hideLoading();
    }

    /**
     * The sign of the actual value picks the title and message, while the display value is what
     * gets formatted as the amount. The limit is always marked visible in dialogs built here.
     */
    private void onCreditLoaded(CreditLimitValues result) {
        int titleText = getPopupTitleText(result.getActualValue());
        int messageText = getPopupInfoText(result.getActualValue());
        String amountText = FormatUtils.formatEuroSmart(result.getDisplayValue());

        getValue().showCreditDialog(
                new CreditLimitDialogData(amountText, titleText, messageText, true)
        );
    }

    private void onCreditError(Throwable throwable) {
        getValue().showError(
                throwable,
                handler.toErrorMessage(throwable).getMessage()
        );
    }

    /**
     * compareTo ignores scale, so 0.00 counts as zero. A limit of 150 gives the plain info text, 0
     * gives the zero text, and -20 gives the negative text.
     */
    private static int getPopupInfoText(BigDecimal limit) {
        if (limit.compareTo(BigDecimal.ZERO) > 0) {
            return R.string.credit_check_pop_up_info;
        } else if (limit.compareTo(BigDecimal.ZERO) == 0) {
            return R.string.credit_check_pop_up_info_zero;
        } else {
            return R.string.credit_check_pop_up_info_negative;
        }
    }

    /**
     * Same three-way split as getPopupInfoText, but the zero case is checked first.
     */
    private static int getPopupTitleText(BigDecimal limit) {
        if (limit.compareTo(BigDecimal.ZERO) == 0) {
            return R.string.credit_check_pop_up_title_zero;
        } else if (limit.compareTo(BigDecimal.ZERO) > 0) {
            return R.string.credit_check_pop_up_title;
        } else {
            return R.string.credit_check_pop_up_title_negative;
        }
    }

}
