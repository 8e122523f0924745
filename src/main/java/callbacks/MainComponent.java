/*
 * Declares the graph's entry points: void methods that take an already-built object and fill the
 * fields it asks for, one accessor that returns an AppPreferences object, and holder-taking
 * methods that return a smaller component whose one job is to inject a single activity. Callers
 * pass themselves in, so the object must already exist, and its injected fields stay unset until
 * the call returns. Most methods share the name inject and differ only by parameter type, so Java
 * picks the overload from the argument's static type at the call site.
 */
package callbacks;

import app.prefs2.AppPreferences;
import lv.tele2.app.Tele2App;
import lv.tele2.app.main.externalweb.WebViewExternal;

/**
 * The application's object graph: app-wide objects, and the injection of the classes that ask for
 * them. Built once per process by Tele2App.getAppComponent.
 */
public interface MainComponent {

    /**
     * The application object has its own method name, so a call with a Tele2App argument has to
     * use injectApp and never resolves to an inject overload.
     */
    void injectApp(Tele2App app);

    /**
     * This is the one plain accessor in the graph: it returns the AppPreferences object directly,
     * for code that needs it without being injected itself.
     */
    AppPreferences languageSettings();

    /**
     * Overloads are picked at compile time from the argument's declared type. An argument typed as
     * a class with no method here does not compile against inject. An argument typed as a listed
     * supertype gets that supertype's method.
     */
    void inject(WebViewExternal view);

    // region widgets
    void inject(lv.tele2.app.ui.widget.invoices.InvoiceBillView view);

    void inject(lv.tele2.app.ui.widget.infobanner.InfoBannerView view);

    /**
     * Named methods such as this one stand in for an inject overload for their type, so a call
     * site must use exactly the name declared here.
     */
    void injectDrawerMenu(lv.tele2.app.ui.widget.drawer.AppDrawerMenu menu);

    void inject(lv.tele2.app.ui.widget.supportmessage.SupportMessageNotificationView view);

    void inject(lv.tele2.app.ui.widget.offers.PromotionsBannerView view);

    void injectClientHeader(lv.tele2.app.ui.widget.clientheader.ClientHeaderView view);

    void inject(lv.tele2.app.ui.widget.addressedit.AddressEditView view);

    /**
     * Presenters, controllers, fragments, activities, a messaging service and a widget factory are
     * filled in the same way as views: each is passed in after it has been constructed.
     */
    void inject(lv.tele2.app.common.DialogPresenter presenter);

    void inject(lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView view);

    void inject(lv.tele2.app.ui.currentplan.CurrentPlanItemView view);

    /**
     * This activity is filled straight from this graph, unlike the login, onboarding, failure and
     * main activities, which go through child components returned further down.
     */
    void inject(lv.tele2.app.ui.pin.BioAuthActivity activity);

    void inject(lv.tele2.app.ui.store.filters.ProductFiltersView view);

    void inject(lv.tele2.app.ui.simcard.ESimOrderController controller);

    void inject(lv.tele2.app.ui.BarcodeScanActivity activity);

    void inject(lv.tele2.app.ui.widget.Tele2TextView view);

    void inject(lv.tele2.app.ui.widget.clientinfo.ClientInfoView view);

    void inject(lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationView view);

    void inject(lv.tele2.app.ui.widget.BulletTextView view);

    void inject(lv.tele2.app.ui.widget.AppCheckBox view);

    void injectLanguageSelector(lv.tele2.app.ui.widget.LanguageSelector view);

    void injectTele2Button(lv.tele2.app.ui.widget.Tele2Button view);

    void inject(lv.tele2.app.ui.widget.databalances.DataBalancesView view);

    void inject(lv.tele2.app.ui.widget.Tele2EditText view);

    void injectMonthTextView(lv.tele2.app.ui.widget.MonthTextView view);

    void inject(lv.tele2.app.ui.creditlimit.CreditLimitFragment controller);

    void inject(lv.tele2.app.ui.feedback.FeedbackActivity activity);

    void inject(lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishController controller);

    void inject(lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeController controller);

    void inject(lv.tele2.app.ui.feedback.screens.start.FeedbackStartController controller);

    void inject(lv.tele2.app.ui.feedback.screens.like.FeedbackLikeController controller);

    void inject(app.numbers.MyNumbersFragment fragment);
    // endregion widgets

    // region support
    void inject(referral.ReferralController controller);

    void inject(referral.ReferralInfoController controller);

    void inject(lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController controller);

    void inject(app.support.TicketCategoriesFragment controller);

    void inject(app.address.step.TicketStepController controller);

    void inject(ticketdetails.TicketDetailsController controller);

    void inject(lv.tele2.app.ui.prisatra.main.PrisaTraController controller);

    void inject(app.prisatra.details.RepairDetailsFragment controller);
    // endregion support

    // region address
    void inject(app.address.ChangeBillingScreen screen);

    void inject(app.address.InvoiceDeliveryFragment screen);

    void inject(app.address.step.AddressStepController screen);

    void inject(app.insurance2.InsuranceOrderController screen);

    void inject(sn.OrderInsuranceFragment screen);

    void inject(summary.StatisticsController screen);
    // endregion address

    // region netsecurity
    void inject(app.syleza.NetSecurityRulesController controller);

    void inject(app.torderia.main.NetSecurityMainController controller);

    void inject(torderia.details.NetSecurityDetailsController controller);

    void inject(app.wiring.session.NetSecurityOverviewController controller);

    void inject(torderia.NetSecurityDomainsController controller);

    void inject(app.torderia.notifications.NetSecurityNotificationsController controller);

    void inject(app.wiring.config.SmartTvDetailsController controller);
    // endregion netsecurity

    // region compose
    void inject(smarttv.cancellation.SmartTvCancelledController controller);

    void inject(smarttv.cancellation.SmartTvWinbackController controller);

    void inject(ui.smarttv.plansandoffers.SmartTvController controller);

    void inject(ui.protectionsettings.NetSecurityProtectionController controller);

    void inject(app.ui.contactinformation.ContactInformationController controller);

    void inject(app.ui.loginoptions.LoginOptionsFragment fragment);
    // endregion compose

    // region overview
    void inject(app.dashboard.OverviewController controller);

    void inject(app.credit.CreditPhonesFragment fragment);

    void inject(app.databucket.DataBucketsFragment fragment);

    void inject(app.infobanner.InfoBannerWidget widget);

    void inject(app.lordelio.LordeLioView view);

    void inject(app.contract.password.PricePlanDetailsFragment fragment);

    void inject(app.evlaren.AvailablePlansFragment fragment);

    void inject(app.simcard.ordersuccess.SimCardController controller);

    void inject(app.simcard.ordersuccess.OrderSuccessController controller);

    void inject(lv.tele2.app.ui.simcard.SimActivationController controller);

    void inject(lv.tele2.app.ui.appwidget.BalanceWidgetFactory factory);

    void inject(lv.tele2.app.ui.appwidget.WidgetConfigActivity activity);

    void inject(app.myvehicles.VehicleListFragment fragment);

    void inject(app.elrovik.ElroVikPendingController controller);

    void inject(lv.tele2.app.ui.elrovik.ElroVikActivity activity);

    void inject(app.injection.FingerprintFragment fragment);
    // endregion overview

    // region invoice
    void inject(app.insurance3.DeviceInsuranceFragment fragment);

    void inject(app.insurance3.InsuranceClaimController controller);

    void inject(app.invoice2.InvoiceInsuranceFragment fragment);

    void inject(lv.tele2.app.main.bills.bank.banklist.BankListController controller);

    void inject(app.coreservices2.CoreServicesFragment fragment);

    void inject(app.marketing.MarketingMessagesFragment fragment);

    void inject(app.services.ServicesFragment fragment);

    void inject(app.store.product.EShopController controller);

    void inject(app.store.product.ProductItemView view);

    void inject(invoice2.InvoicesFragment fragment);

    /**
     * InvoicesFragment and InvoicesFragment2 are separate types, so each needs its own overload;
     * one does not cover the other unless the declared argument type is a supertype listed here.
     */
    void inject(invoice2.InvoicesFragment2 fragment);

    void inject(invoice2.InvoiceListItem item);

    void inject(lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView view);

    /**
     * Takes a module instance that the caller builds first and returns the matching child
     * component. The two module-taking plus overloads differ only by module type, like the
     * holder-taking plus overloads further down.
     */
    lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent plus(
            lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent.WebViewPaymentModule module);

    lv.tele2.app.menu.services.ServiceComponent plus(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module);
    // endregion invoice

    // region login
    void inject(app.auth.login.LoginFragment fragment);

    void inject(app.externalauth.ESignatureFragment fragment);

    void inject(app.externalauth.ExternalAuthFragment fragment);

    void inject(app.login.biometric.BiometricLoginFragment fragment);

    void inject(app.login.LoginMainController controller);

    void inject(app.suggestion.MsisdnSuggestionController controller);

    void inject(auth.password.ChangePasswordFragment fragment);

    void injectAccountSelection(lv.tele2.app.auth.accountselection.AccountSelectionController controller);

    /**
     * The login activity's child component is reached by this name, while the onboarding, failure
     * and main activity components come from plus overloads. Either way the caller supplies a
     * holder and then calls inject on the component it gets back.
     */
    LoginActivityComponent loginActivityComponent(app.di.factories.LoginActivityHolder holder);
    // endregion login

    // region home
    void inject(app.language2.LanguageFragment fragment);

    void inject(app.poslist.PosListFragment fragment);

    void inject(app.poslist2.PosMapFragment fragment);

    void inject(io.ConsentsFragment fragment);

    void inject(theme.ThemeController controller);

    void inject(lv.tele2.app.services.AppFirebaseMessagingService service);

    void inject(app.home.HomeController controller);

    void inject(lv.tele2.app.base.BaseTitleView view);

    void inject(lv.tele2.app.launcher.LauncherActivity activity);

    /**
     * plus is overloaded by holder type, so the class of the holder passed decides which activity
     * component is returned.
     */
    OnboardingActivityComponent plus(app.di.factories.OnboardingActivityHolder holder);

    FailureActivityComponent plus(app.di.factories.FailureActivityHolder holder);

    /**
     * The failure screens are filled directly from this graph, separately from the failure
     * activity's own child component.
     */
    void inject(lv.tele2.app.failure.UpdateScreen screen);

    void inject(lv.tele2.app.failure.ServerFailureScreen screen);

    /**
     * The main activity's component is obtained the same way as the onboarding and failure ones,
     * by passing its holder to plus.
     */
    MainActivityComponent plus(app.di.factories.MainActivityHolder holder);

    void inject(app.eshop.EShopCategoriesController controller);
    // endregion home
}
