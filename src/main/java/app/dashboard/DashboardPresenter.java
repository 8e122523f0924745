/*
 * Presenter that fills the dashboard's OverviewView from several independent data streams. onLoad
 * first sets the banner mode from a feature switch, then setAutoRefresh either clears all
 * subscriptions or subscribes to refresh events and runs load(true). load starts streams for
 * customer phones, balances, followed repairs and referral codes, plus the unread count for
 * account owners only, then picks a promotion synchronously. Each callback writes into the view
 * obtained through getValue(). Every subscription goes into the shared disposables container, so
 * one clear() cancels them all.
 */
package app.dashboard;

import app.account.AccountStore;
import app.databalance.DataBalanceUseCase;
import app.databalance.DataBalanceViewModel;
import app.dralezo.DraleZoSelector;
import app.language.ErrorMessageMapper;
import app.mvp.FeatureSwitch;
import app.mvp.ValueHolder;
import app.ordering.DevicePhonesLoader;
import app.events2.EventSubscriptions;
import app.repair.RepairFollowInteractor;
import app.rx.AppSchedulers;
import biometrics.BiometricLoginPolicy;

import io.reactivex.disposables.Disposable;

import java.util.List;

import lv.tele2.app.entities.ContactInfoRequiredStatus;
import lv.tele2.app.entities.dralezo.DraleZo;
import lv.tele2.app.utils.FormatUtils;

import referral.ReferralCodesModel;

import support.SupportTicketsModel;

import timber.log.Timber;

public class DashboardPresenter extends ValueHolder<OverviewView> {
    /**
     * Where each collaborator is used: chatInteractor in loadInfo, contactsInteractor in
     * loadContacts, tariffInteractor in loadServices, unreadCounter in loadUnreadCount,
     * messagesInteractor in loadMessages, promotionStore in showPromotion and dismissPromotion,
     * permissionsChecker in showPromotion, viewModeProvider in onLoad, and profileStore in load
     * and showPromotion.
     */
    private final DataBalanceUseCase chatInteractor;
    private final DevicePhonesLoader contactsInteractor;
    private final AccountStore profileStore;
    private final AppSchedulers schedulers;
    private final RepairFollowInteractor tariffInteractor;
    private final SupportTicketsModel unreadCounter;
    private final DraleZoSelector promotionStore;
    private final BiometricLoginPolicy permissionsChecker;
    private final FeatureSwitch viewModeProvider;
    private final ReferralCodesModel messagesInteractor;

    public DashboardPresenter(ErrorMessageMapper errorMessageMapper, DataBalanceUseCase chatInteractor, AppSchedulers schedulers, AccountStore profileStore, RepairFollowInteractor tariffInteractor, DevicePhonesLoader contactsInteractor, SupportTicketsModel unreadCounter, DraleZoSelector promotionStore, BiometricLoginPolicy permissionsChecker, ReferralCodesModel messagesInteractor, FeatureSwitch viewModeProvider) {
        super(errorMessageMapper);
        this.chatInteractor = chatInteractor;
        this.contactsInteractor = contactsInteractor;
        this.profileStore = profileStore;
        this.schedulers = schedulers;
        this.tariffInteractor = tariffInteractor;
        this.unreadCounter = unreadCounter;
        this.promotionStore = promotionStore;
        this.permissionsChecker = permissionsChecker;
        this.viewModeProvider = viewModeProvider;
        this.messagesInteractor = messagesInteractor;
    }

    /**
     * An empty phone list hides the repair entry; any element shows it.
     */
    private void onContactsChecked(List list) throws Exception {
        OverviewView view = getValue();
        view.setRepairVisible(!list.isEmpty());
    }

    private void onContactsError(Throwable th) throws Exception {
        Timber.d(th);
        OverviewView view = getValue();
        view.showError(th, handler.toErrorMessage(th).getMessage());
    }

    /**
     * The Disposable argument is ignored; it only matches the doOnSubscribe consumer signature.
     * showRefreshing below drives the same view call.
     */
    private void showLoading(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void hideLoading() throws Exception {
        getValue().hideLoading();
    }

    private void showRefreshing(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void hideRefreshing() throws Exception {
        getValue().hideLoading();
    }

    private void onFeedbackLoaded(List list) throws Exception {
        // The referral banner shows only for a non-empty list; the error path always hides it.
        getValue().setReferralVisibility(!list.isEmpty());
    }

    private void onFeedbackError(Throwable th) throws Exception {
        getValue().setReferralVisibility(false);
        showError(th);
    }

    /**
     * Runs from doFinally in loadInfo, so the banner is hidden after success, after error and on
     * disposal alike.
     */
    private void hideMessageIndicator() throws Exception {
        getValue().setBannerVisible(false);
    }

    private void onInfoLoaded(DataBalanceViewModel info) throws Exception {
        getValue().showErrorMessage(info);
    }

    private void onInfoError(Throwable th) throws Exception {
        getValue().showError(th, handler.toErrorMessage(th).getMessage());
    }

    /**
     * Paired with onServicesError: progress becomes visible once statuses arrive and is hidden on
     * failure.
     */
    private void onMessagesLoaded(List list) throws Exception {
        OverviewView view = getValue();
        view.showRepairStatuses(list);
        view = getValue();
        view.setProgressVisible(true);
    }

    private void onServicesError(Throwable th) throws Exception {
        Timber.d(th);
        OverviewView view = getValue();
        view.setProgressVisible(false);
        // A NullPointerException only hides progress and is logged without reaching the user. Any
        // other throwable, e.g. an IOException, also goes through showError.
        if (!(th instanceof NullPointerException)) {
            showError(th);
        }
    }

    private void onUnreadCountChanged(Integer unreadMessages) throws Exception {
        boolean visible;
        // Only a positive count shows the new-message marker; 0 or a negative value hides it.
        if (unreadMessages > 0) {
            visible = true;
        } else {
            visible = false;
        }
        OverviewView view = getValue();
        view.setNewMessageVisibility(visible);
    }

    /**
     * Used as the refresh-event callback. Like refresh(), it loads with isAutoRefresh false,
     * unlike the initial load(true) in setAutoRefresh.
     */
    private void reload() {
        load(false);
    }

    private void load(boolean isAutoRefresh) {
        loadContacts();
        loadInfo(isAutoRefresh);
        loadServices(isAutoRefresh);
        loadMessages();
        // The unread-count stream is started only for owners, so for other accounts the
        // new-message marker is never updated here.
        if (profileStore.isOwner()) {
            loadUnreadCount();
        }
        showPromotion();
    }

    void loadContacts() {
        // Passes true to loadCustomerPhones. The loading indicator appears on subscribe, and
        // doFinally hides it whether the stream succeeds, fails or is disposed.
        disposables.add(contactsInteractor.loadCustomerPhones(true).doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(list -> onContactsChecked(list), th -> onContactsError(th)));
    }

    void loadMessages() {
        // The scheduler pair is applied here explicitly, not through observableTransformer(), unlike
        // loadServices.
        Disposable messages = messagesInteractor.fetchData().subscribeOn(schedulers.subscribeScheduler()).observeOn(schedulers.observeScheduler())
                .doOnSubscribe(disposable -> showRefreshing(disposable))
                .doFinally(() -> hideRefreshing())
                .subscribe(list -> onFeedbackLoaded(list), th -> onFeedbackError(th));

        disposables.add(messages);
    }

    void refresh() {
        load(false);
    }

    void loadInfo(boolean isAutoRefresh) {
        // Forwards isAutoRefresh to loadBalances, so the initial load(true) and later reloads ask
        // for data differently.
        disposables.add(chatInteractor.loadBalances(isAutoRefresh).doFinally(() -> hideMessageIndicator())
                .subscribe(info -> onInfoLoaded(info), th -> onInfoError(th)));
    }

    void showPromotion() {
        // nextDraleZo() is called on every pass, even when a higher-priority branch wins. The
        // branches are checked in order: the setup prompt, then a REQUIRED contact status, then
        // the promotion. The status is reset to NOT_REQUIRED, so the next call can reach the
        // promotion branch.
        DraleZo promotion = promotionStore.nextDraleZo();
        if (permissionsChecker.shouldPromptSetup()) {
            getValue().showEmptyState();
        } else if (profileStore.getContactInfoStatus() == ContactInfoRequiredStatus.REQUIRED) {
            profileStore.setContactInfoStatus(ContactInfoRequiredStatus.NOT_REQUIRED);
            getValue().hideBanners();
        } else if (promotion != null) {
            getValue().showDraleZo(promotion);
        }
    }

    void loadServices(boolean isAutoRefresh) {
        // singleTransformer() moves the work onto the scheduler pair chosen by the injected
        // AppSchedulers. The two FormatUtils formats are passed through to loadFollowedRepairs.
        disposables.add(tariffInteractor.loadFollowedRepairs(isAutoRefresh, FormatUtils.dateTimeSecondsJodaFormat, FormatUtils.dateTimeJodaFormat).compose(schedulers.singleTransformer())
                .subscribe(list -> onMessagesLoaded(list), th -> onServicesError(th)));
    }

    void loadUnreadCount() {
        disposables.add(unreadCounter.getUnreadCount().subscribeOn(schedulers.subscribeScheduler()).observeOn(schedulers.observeScheduler())
                .subscribe(unreadMessages -> onUnreadCountChanged(unreadMessages), this::showError));
    }

    void dismissPromotion(DraleZo draleZo) {
        promotionStore.dismissPromotion(draleZo);
    }

    public void onLoad(boolean isAutoRefresh) {
        // The banner mode is set only while a view is attached, but setAutoRefresh runs in either
        // case.
        if (getValue() != null) {
            BannerMode mode;
            if (viewModeProvider.isEnabled()) {
                mode = BannerMode.CAROUSEL;
            } else {
                mode = BannerMode.SINGLE;
            }

            getValue().showBannerItems(mode);
        }
        setAutoRefresh(isAutoRefresh);
    }

    public void showError(Throwable th) {
        getValue().showError(th, handler.toErrorMessage(th).getMessage());
    }

    public void setAutoRefresh(boolean isAutoRefresh) {
        // Auto-refresh starts only when requested and a view is attached; otherwise
        // disposables.clear() is called and nothing loads.
        if (!isAutoRefresh || !hasValue()) {
            disposables.clear();
        } else {
            // The refresh subscription joins the same disposables container, so a later
            // setAutoRefresh(false) cancels it together with the running loads.
            disposables.add(EventSubscriptions.subscribeToRefresh(() -> reload()));
            load(true);
        }
    }
}
