/*
 * Banner for a new or unpaid invoice with view, pay and close buttons. On attach it wires the
 * buttons, attaches to the presenter and starts it, posts a visibility check and listens on RxBus
 * for NotificationEvent so that the presenter can re-check visibility. The presenter calls back
 * through show, hide and the setAs methods, while navigation and errors go through the parent
 * controller given by setParent and are dropped while it is null. On detach the subscription,
 * listeners and presenter are released; dismissed and pendingShow survive across attaches.
 */
package lv.tele2.app.ui.widget.warmbillingnotification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.base.BaseController;
import app.binding.WarmBillingBinding;
import events.NotificationEvent;
import app.language.StringResources;

import com.npdconcept.android.tele2.postpaid.R;

import io.reactivex.disposables.Disposable;

import warmbilling.WarmBillingNotificationPresenter;
import warmbilling.WarmBillingView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.OutstandingPaymentAmount;
import lv.tele2.app.main.bills.bank.banklist.BankListController;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.DisposableUtils;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.RouterFactory;
import lv.tele2.app.utils.RxBus;
import lv.tele2.app.utils.ViewAnimations;

import timber.log.Timber;

public class WarmBillingNotificationView extends LinearLayout implements WarmBillingView {
    /**
     * Injected by WarmBillingNotificationViewInjector; null in the layout editor.
     */
    WarmBillingNotificationPresenter presenter;
    StringResources resourceProvider;

    private final boolean animationEnabled = false;
    private final WarmBillingBinding binding;

    /**
     * Set only by the close button and never reset, so once closed the view reports itself as
     * dismissed to the presenter and is not re-shown on a later attach.
     */
    private boolean dismissed = false;
    private WarmBillingNotificationClickListener clickListener;
    /**
     * Created on each attach and disposed on each detach.
     */
    private Disposable subscription;
    private BaseController parent;
    /**
     * pendingShow is set by show() and cleared by hide(), so a shown notification reappears on
     * every reattach unless it was hidden or dismissed.
     */
    private boolean pendingShow = false;

    public WarmBillingNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarmBillingNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WarmBillingBinding.bind(inflate(getContext(), R.layout.widget_warm_billing_notification, this));

        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).inject(this);
        }
    }

    public void setNotificationClickListener(WarmBillingNotificationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * While parent is null, openBankList and showError do nothing.
     */
    public void setParent(BaseController controller) {
        this.parent = controller;
    }

    private void animateIn() {
        ViewAnimations.expand(this);
    }

    @Override
    public void hide() {
        // Hiding clears pendingShow, so a later reattach does not show the notification again.
        pendingShow = false;
        ViewAnimations.collapse(this);
    }

    @Override
    public void show() {
        pendingShow = true;
        // Posting defers the expand to the UI thread queue instead of running it inside the
        // presenter's call.
        binding.container.post(this::animateIn);
    }

    @Override
    public void notifyNotificationClicked() {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public void openBankList(BigDecimal amount, OutstandingPaymentAmount.OutstandingStatus status) {
        if (parent != null) {
            parent.getRouter().pushController(RouterFactory.createStackedRouter(new BankListController(amount, status)));
        }
    }

    @Override
    public void showError(Throwable throwable, String text) {
        if (parent != null) {
            parent.showError(throwable, text);
        }
    }

    private void onCloseClicked(View view) {
        dismissed = true;
        // Closing does not clear pendingShow, but the dismissed flag set here blocks the re-show
        // on attach.
        ViewAnimations.collapse(this);
    }

    private void onViewInvoiceClicked(View view) {
        // The analytics event is logged before the presenter acts on the click.
        AnalyticsTracker.logEvent(getContext().getString(R.string.analytics_view_invoice),
                getContext().getString(R.string.analytics_category_overview));
        presenter.showInvoice();
    }

    private void onPayInvoiceClicked(View view) {
        AnalyticsTracker.logEventWithLabel(getContext().getString(R.string.analytics_pay_invoice),
                getContext().getString(R.string.analytics_category_overview),
                getContext().getString(R.string.analytics_label_sales_cta));
        presenter.payInvoice();
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor nothing is wired and the presenter is never touched.
        if (isInEditMode()) {
            return;
        }

        Timber.d("onAttachedToWindow");
        super.onAttachedToWindow();

        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.showWarmBillingButton.setOnClickListener(this::onViewInvoiceClicked);
        binding.payWarmBillingButton.setOnClickListener(this::onPayInvoiceClicked);

        // The view is attached before start so that the presenter has a view to call back.
        presenter.attachView(this);
        presenter.start();

        // Posted ahead of any re-show below, so the presenter sees the current visibility and
        // dismissed state first.
        binding.container.post(this::updateVisibility);

        subscription = RxBus.getInstance()
                .events()
                .filter(WarmBillingNotificationView::isNotificationEvent)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each NotificationEvent re-attaches this view and passes the current
                        // visibility and dismissed flag to the presenter.
                        presenter.attachView(WarmBillingNotificationView.this);
                        presenter.updateVisibility(getVisibility(), isDismissed(WarmBillingNotificationView.this));
                    }
                });

        // Show again if showing was requested and the notification was not dismissed.
        if (pendingShow && !dismissed) {
            // This posts animateIn after the updateVisibility posted above, so it runs after that
            // check.
            show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow");
        // The bus subscription is disposed first, so no NotificationEvent reaches a view that is
        // being torn down.
        DisposableUtils.dispose(subscription);

        binding.closeButton.setOnClickListener(null);
        binding.showWarmBillingButton.setOnClickListener(null);
        binding.payWarmBillingButton.setOnClickListener(null);
        // The language listeners installed by the setAs methods capture an amount, so they are
        // cleared along with the click listeners.
        binding.warmBillingTextView.setLanguageChangeListener(null);

        if (!isInEditMode()) {
            // Skipped in edit mode because the presenter is null there.
            presenter.stop();
        }
        clearAnimation();

        super.onDetachedFromWindow();
    }

    @Override
    public void setAsNewInvoice(final OutstandingPaymentAmount amount) {
        binding.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Jade));
        // On a language change the listener runs setAsNewInvoice again with the same amount, which
        // rebuilds the text and installs a fresh listener.
        binding.warmBillingTextView.setLanguageChangeListener(() -> showNewInvoice(amount));
        // The text is the localized title and the formatted outstanding amount separated by one
        // space, with an empty string passed as the format default.
        binding.warmBillingTextView.setText(String.format("%s %s",
                resourceProvider.getString(R.string.warmbiling_notification_new_invoice_title),
                FormatUtils.formatEuroOrDefault(amount.getOutstandingAmount(), ""))
        );
    }

    @Override
    public void setAsUnpaidInvoice(final OutstandingPaymentAmount amount) {
        // Same as setAsNewInvoice, but with the unpaid colour, title and listener.
        binding.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.CoralRed));
        binding.warmBillingTextView.setLanguageChangeListener(() -> showUnpaidInvoice(amount));
        binding.warmBillingTextView.setText(String.format("%s %s",
                resourceProvider.getString(R.string.warmbiling_notification_unpaind_invoice_title),
                FormatUtils.formatEuroOrDefault(amount.getOutstandingAmount(), ""))
        );
    }

    private void showNewInvoice(OutstandingPaymentAmount amount) {
        setAsNewInvoice(amount);
    }

    private void showUnpaidInvoice(OutstandingPaymentAmount amount) {
        setAsUnpaidInvoice(amount);
    }

    private void updateVisibility() {
        // Reports the current visibility and dismissed flag to the presenter; posted from
        // onAttachedToWindow.
        presenter.updateVisibility(getVisibility(), dismissed);
    }

    /**
     * Static helper so the anonymous consumer can read the dismissed field of the outer view.
     */
    private static boolean isDismissed(WarmBillingNotificationView view) {
        return view.dismissed;
    }

    /**
     * Filter for the RxBus stream, letting through NotificationEvent instances only.
     */
    private static boolean isNotificationEvent(Object o) throws Exception {
        return o instanceof NotificationEvent;
    }

    public interface WarmBillingNotificationClickListener {
        void onClick();
    }

}
