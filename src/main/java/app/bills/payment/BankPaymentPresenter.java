/*
 * Drives the bank payment screen: it loads payment providers into the attached BankPaymentView and
 * runs a payment for a chosen provider and typed amount. attachView stores the view, starts the
 * provider load and sets the title, so it must be called before pay or showAmount. Both loads are
 * RxJava chains that run on the subscribe scheduler, deliver on the observe scheduler and are
 * added to the inherited disposables, which dispose clears. Results and errors go to the view held
 * by ValueHolder, and errors are turned into text with the inherited handler.
 */
package app.bills.payment;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import com.npdconcept.android.tele2.postpaid.R;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import java.math.BigDecimal;
import java.util.List;

import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;
import app.payment2.PaymentInfoRepository;
import app.rx.AppSchedulers;

import lv.tele2.app.entities.OutstandingPaymentAmount;
import lv.tele2.app.entities.PaymentInfo;
import lv.tele2.app.entities.PaymentProvider;
import lv.tele2.app.main.bills.bank.banklist.NoBankSelected;
import lv.tele2.app.main.bills.bank.banklist.WrongPaymentAmount;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.MiscUtils;

public class BankPaymentPresenter extends ValueHolder<BankPaymentView> {

    private final PaymentProvidersModel billsRepository;
    private final PaymentInfoRepository paymentService;
    private final AppSchedulers schedulers;

    public BankPaymentPresenter(
        ErrorMessageMapper errorMessageMapper,
        PaymentInfoRepository paymentService,
        PaymentProvidersModel billsRepository,
        AppSchedulers schedulers
    ) {
        super(errorMessageMapper);
        this.paymentService = paymentService;
        this.billsRepository = billsRepository;
        this.schedulers = schedulers;
    }

    /**
     * Runs as soon as pay subscribes, before the amount is parsed, so the progress state shows
     * even when validation fails at once.
     */
    private void onPaymentStep(Disposable d) {
        getValue().showPaymentInProgress();
    }

    /**
     * Called by doFinally after success, error or disposal; the null check covers the case where
     * no view is held any more.
     */
    private void onPaymentFinished() {
        if (getValue() == null) return;
        getValue().hideLoading5();
    }

    private void onPaymentCompleted(PaymentProvider provider, PaymentInfo paymentInfo) {
        getValue().showPaymentSuccess(paymentInfo, provider.getName());
    }

    /**
     * Validation failures from parseAmount arrive here too, as NoBankSelected or
     * WrongPaymentAmount, and are shown through the same error path as network failures.
     */
    private void onPaymentError(Throwable throwable) {
        getValue().showError(throwable, handler.toErrorMessage(throwable).getMessage());
    }

    private void onProvidersLoaded(List<PaymentProvider> providers) {
        if (getValue() == null) return;
        getValue().showProviders(providers);
        getValue().hideLoading5();
    }

    private void onProvidersError(Throwable throwable) {
        if (getValue() == null) return;
        getValue().showError(throwable, handler.toErrorMessage(throwable).getMessage());
    }

    /**
     * Validates the input and pairs the parsed amount with the payment repository for the next
     * step. Only a null provider, null text, text that BigDecimal cannot parse after normalizing,
     * and a zero value are rejected. compareTo ignores scale, so a parsed 0 or 0.00 both count as
     * zero and throw WrongPaymentAmount, while a parsed 10.5 passes on as 10.5.
     */
    private Pair<PaymentInfoRepository, BigDecimal> parseAmount(PaymentProvider provider,
                                                               String amountString) throws Exception {
        if (provider == null) {
            throw new NoBankSelected();
        }
        if (amountString == null) {
            throw new WrongPaymentAmount();
        }

        BigDecimal parsed;
        try {
            String amountWithPoints = MiscUtils.normalizeAmount(amountString);
            parsed = new BigDecimal(amountWithPoints);
        } catch (NumberFormatException e) {
            throw new WrongPaymentAmount();
        }

        if (parsed.compareTo(BigDecimal.ZERO) == 0) {
            throw new WrongPaymentAmount();
        }

        return new Pair<>(paymentService, parsed);
    }

    /**
     * Asks the paired repository for payment info for the provider's id and the parsed amount; pay
     * flattens the returned source into its chain.
     */
    private static SingleSource<PaymentInfo> createPaymentRequest(PaymentProvider provider, Pair<PaymentInfoRepository, BigDecimal> x) throws Exception {
        return x.getFirst().getPaymentInfo(provider.getId(), x.getSecond());
    }

    // =================================================================================================================
    //                                                      PUBLIC
    // =================================================================================================================

    public void loadProviders() {
        disposables.add(billsRepository.fetchData()
                                     .subscribeOn(schedulers.subscribeScheduler())
                                     .observeOn(schedulers.observeScheduler())
                                     .subscribe(this::onProvidersLoaded, this::onProvidersError));
    }

    public void pay(String amountInput, PaymentProvider provider) {
        // fromCallable makes validation failures flow as stream errors into onPaymentError instead
        // of being thrown to the caller, and parsing runs on the subscribe scheduler together with
        // the request. On success the provider passed to pay, not one taken from the result, names
        // the bank shown to the user.
        disposables.add(
            Single.fromCallable(() -> parseAmount(provider, amountInput))
                  .flatMap(amount -> createPaymentRequest(provider, amount))
                  .subscribeOn(schedulers.subscribeScheduler())
                  .observeOn(schedulers.observeScheduler())
                  .doOnSubscribe(this::onPaymentStep)
                  .doFinally(this::onPaymentFinished)
                  .subscribe(paymentInfo -> onPaymentCompleted(provider, paymentInfo), this::onPaymentError)
        );
    }

    public void attachView(BankPaymentView view, OutstandingPaymentAmount.OutstandingStatus status) {
        setValue(view);
        loadProviders();
        // showTitle has no null check, so it depends on the view set just above.
        showTitle(status);
    }

    public void dispose() {
        disposables.clear();
    }

    public void showAmount(BigDecimal amount){
        if(getValue()!=null) {
            // Every point in the formatted euro text is turned into a comma before it reaches the
            // view; nothing is shown when no view is attached.
            String show = FormatUtils.formatEuroComma(amount).replace('.', ',');
            getValue().showAmountText(show);
        }
    }

    public void showTitle(OutstandingPaymentAmount.OutstandingStatus status){
        // A PAID status selects the pay-more title; every other status, including null, falls back
        // to the bills title.
        if(status==OutstandingPaymentAmount.OutstandingStatus.PAID){
            getValue().showTitleRes(R.string.invoice_pay_more);
        } else {
            getValue().showTitleRes(R.string.bills_title);
        }
    }
}
