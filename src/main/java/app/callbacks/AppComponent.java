package app.callbacks;

import android.content.Context;

import javax.inject.Provider;

import analytics.AnalyticsService;
import api.ApiService;
import api.BrandtierApi;
import app.account.AccountMigrator;
import app.account.AccountStore;
import app.account.AuthInterceptor;
import app.account.AuthRequestBuilder;
import app.account.BrandtierTokenRefresher;
import app.account.ContextServiceFactory;
import app.account.HandlerFactory;
import app.account.ProcessorFactory;
import app.account.ServiceFactory;
import app.account.UserAgentInterceptor;
import app.biometric.BiometricChecker;
import app.crypto.TextCipher;
import app.di.factories.AccountManagerFactory;
import app.di.factories.AppModule;
import app.di.factories.AppPreferencesFactory;
import app.di.factories.BalanceServiceFactory;
import app.di.factories.DateFormatterFactory;
import app.di.factories.LoggingInterceptorFactory;
import app.di.factories.LoginServiceFactory;
import app.di.factories.OkHttpClientFactory;
import app.di.factories.ProvideAnalyticsFactory;
import app.di.factories.ProvideApiClientFactory;
import app.di.factories.ProvideBillingFactory;
import app.di.factories.ProvideContextFactory;
import app.di.factories.ProvideLocalStorageFactory;
import app.di.factories.ProvideLoggerFactory;
import app.di.factories.ProvideNavigatorFactory;
import app.di.factories.ProvideOrderServiceFactory;
import app.di.factories.ProvideProfileFactory;
import app.di.factories.ProvideRepositoryFactory;
import app.di.factories.ProvideTariffFactory;
import app.di.factories.ProvideUserFactory;
import app.di.factories.ServiceModule;
import app.di.factories.SettingsHelperFactory;
import app.di.factories.UserStorageFactory;
import app.language.LanguageManager;
import app.language.LocaleRepositoryFactory;
import app.language.ScreenPresenterFactory;
import app.language.TranslationsRepository;
import app.lock.AppLockController;
import app.mvp.BuildConfigData;
import app.mvp.FeatureSwitch;
import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences2;
import app.prefs2.ObjectsRepository;
import app.prefs2.PrefsMigration;
import app.repository.BrandtierAuthRepository;
import app.rx.AppSchedulers;
import app.webview.injection.WebViewExternalSetters;
import biometrics.BiometricLoginPolicy;
import callbacks.MainComponent;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import lv.tele2.app.Tele2App;
import lv.tele2.app.TeleAppSetters;
import lv.tele2.app.main.externalweb.WebViewExternal;

/**
 * The application component, written by hand in the shape Dagger generates: one provider a
 * binding, app-wide objects held once (DoubleCheck), built from the factories of app/di/factories
 * and the other modules, and injection through the injectors and setters beside each class.
 */
public final class AppComponent implements MainComponent {

    private final AppModule appModule;
    private final ServiceModule serviceModule;

    private Provider<Context> contextProvider;
    private Provider<TextCipher> textCipherProvider;
    private Provider<AccountMigrator> accountMigratorProvider;
    private Provider<AccountStore> accountStoreProvider;
    private Provider<BuildConfigData> buildConfigDataProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<AppPreferences2> appPreferences2Provider;
    private Provider<PrefsMigration> prefsMigrationProvider;
    private Provider<FeatureSwitch> featureSwitchProvider;
    private Provider<AppSchedulers> appSchedulersProvider;
    private Provider<ObjectsRepository> objectsRepositoryProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;
    private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    private Provider<AuthRequestBuilder> authRequestBuilderProvider;
    private Provider<BrandtierAuthRepository> brandtierAuthRepositoryProvider;
    private Provider<BrandtierTokenRefresher> brandtierTokenRefresherProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
    private Provider<okhttp3.OkHttpClient> loyaltyOkHttpClientProvider;
    private Provider<retrofit2.Retrofit> retrofitProvider;
    private Provider<retrofit2.Retrofit> loyaltyRetrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<BrandtierApi> brandtierApiProvider;
    private Provider<TranslationsRepository> translationsRepositoryProvider;
    private Provider<LanguageManager> languageManagerProvider;
    private Provider<AppLockController> appLockControllerProvider;
    private Provider<BiometricChecker> biometricCheckerProvider;
    private Provider<BiometricLoginPolicy> biometricLoginPolicyProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;

    // region fields widgets
    private Provider<app.prefs2.ObjectCache> widgetsObjectCacheProvider;
    private Provider<api.CustomerServiceApi> widgetsCustomerServiceApiProvider;
    private Provider<app.language.StringResources> widgetsStringResourcesProvider;
    private Provider<app.language.ErrorMessageMapper> widgetsErrorMessageMapperProvider;
    private Provider<android.content.res.Resources> widgetsResourcesProvider;
    private Provider<app.mvp.BuildData> widgetsBuildDataProvider;
    private Provider<app.formfields.ActivityLifecycleDispatcher> widgetsActivityLifecycleDispatcherProvider;
    private Provider<invoice.InvoiceFileStore> widgetsInvoiceFileStoreProvider;
    private Provider<app.contact.BtContactInfoRepository> widgetsContactInfoRepositoryProvider;
    private Provider<app.sim.PrepareSimInteractor> widgetsPrepareSimInteractorProvider;
    private Provider<lorranex.LorraNexModel> widgetsLorraNexModelProvider;
    private Provider<app.devicemodels.CurrentPlanModel> widgetsCurrentPlanModelProvider;
    private Provider<outstanding.OutstandingPaymentModel> widgetsOutstandingPaymentModelProvider;
    private Provider<app.invoice.BtInvoicesRepository> widgetsInvoicesRepositoryProvider;
    private Provider<app.invoice.InvoicePdfRepository> widgetsInvoicePdfRepositoryProvider;
    private Provider<app.promotions.PromotionsModel> widgetsPromotionsModelProvider;
    private Provider<app.albezo.BucketBalancesModel> widgetsBucketBalancesModelProvider;
    private Provider<app.limits.PendingSpendingLimitModel> widgetsPendingSpendingLimitModelProvider;
    private Provider<app.shop.filters.ShopFiltersUseCase> widgetsShopFiltersUseCaseProvider;
    private Provider<support.SupportTicketsModel> widgetsSupportTicketsModelProvider;
    // endregion fields widgets

    // region fields support
    // endregion fields support

    // region fields address
    // endregion fields address

    // region fields netsecurity
    // endregion fields netsecurity

    // region fields compose
    // endregion fields compose

    // region fields overview
    // endregion fields overview

    // region fields invoice
    // endregion fields invoice

    // region fields login
    // endregion fields login

    // region fields home
    // endregion fields home

    private AppComponent(AppModule appModule, ServiceModule serviceModule) {
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        initialize();
    }

    public static Builder builderFactory() {
        return new Builder();
    }

    /**
     * A factory parameter takes a provider of the same binding.
     */
    private static <T> Factory<T> factory(Provider<T> provider) {
        return provider::get;
    }

    private void initialize() {
        contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModule));
        textCipherProvider = ProvideAnalyticsFactory.create(appModule);
        accountMigratorProvider = ProvideNavigatorFactory.create(appModule);
        accountStoreProvider = DoubleCheck.provider(AccountManagerFactory.create(appModule,
                factory(contextProvider), factory(textCipherProvider), factory(accountMigratorProvider)));
        buildConfigDataProvider = DoubleCheck.provider(ProvideLocalStorageFactory.create(appModule));
        appPreferencesProvider = DoubleCheck.provider(UserStorageFactory.create(appModule,
                factory(contextProvider), factory(textCipherProvider), factory(buildConfigDataProvider)));
        appPreferences2Provider = DoubleCheck.provider(AppPreferencesFactory.create(appModule, factory(contextProvider)));
        prefsMigrationProvider = ProvideApiClientFactory.create(appModule, contextProvider,
                appPreferencesProvider, appPreferences2Provider, accountStoreProvider);
        featureSwitchProvider = DoubleCheck.provider(ProvideProfileFactory.create(appModule, buildConfigDataProvider));
        appSchedulersProvider = ProvideRepositoryFactory.create(appModule);
        objectsRepositoryProvider = SettingsHelperFactory.create(appModule);

        // Network: two Retrofits (main API and the loyalty API), each over its own client.
        gsonProvider = DoubleCheck.provider(DateFormatterFactory.create(appModule));
        converterFactoryProvider = ProvideLoggerFactory.create(appModule, gsonProvider);
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(appModule));
        userAgentInterceptorProvider = ContextServiceFactory.create(factory(contextProvider));
        authRequestBuilderProvider = ServiceFactory.create(factory(accountStoreProvider), factory(buildConfigDataProvider));
        // The token refresher reaches the loyalty API, whose client carries the interceptor that
        // uses the refresher: the repository is handed over lazily through a delegate.
        DelegateFactory<BrandtierAuthRepository> brandtierAuthRepositoryDelegate = new DelegateFactory<>();
        brandtierTokenRefresherProvider = DoubleCheck.provider(HandlerFactory.create(factory(accountStoreProvider),
                factory(gsonProvider), factory(authRequestBuilderProvider), brandtierAuthRepositoryDelegate));
        authInterceptorProvider = DoubleCheck.provider(ProcessorFactory.create(factory(accountStoreProvider),
                factory(appPreferencesProvider), factory(authRequestBuilderProvider), factory(brandtierTokenRefresherProvider)));
        okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule, factory(loggingInterceptorProvider),
                factory(userAgentInterceptorProvider), factory(authInterceptorProvider)));
        loyaltyOkHttpClientProvider = DoubleCheck.provider(ProvideUserFactory.create(appModule, loggingInterceptorProvider,
                userAgentInterceptorProvider, authInterceptorProvider));
        retrofitProvider = DoubleCheck.provider(ProvideBillingFactory.create(appModule, okHttpClientProvider, converterFactoryProvider));
        loyaltyRetrofitProvider = DoubleCheck.provider(ProvideTariffFactory.create(appModule, loyaltyOkHttpClientProvider, converterFactoryProvider));
        apiServiceProvider = DoubleCheck.provider(LoginServiceFactory.create(appModule, factory(retrofitProvider)));
        brandtierApiProvider = DoubleCheck.provider(BalanceServiceFactory.create(appModule, factory(loyaltyRetrofitProvider)));
        brandtierAuthRepositoryProvider = ProvideOrderServiceFactory.create(serviceModule, apiServiceProvider,
                appSchedulersProvider, brandtierApiProvider);
        DelegateFactory.setDelegate(brandtierAuthRepositoryDelegate, brandtierAuthRepositoryProvider);

        translationsRepositoryProvider = LocaleRepositoryFactory.create(apiServiceProvider);
        languageManagerProvider = DoubleCheck.provider(ScreenPresenterFactory.create(contextProvider,
                translationsRepositoryProvider, appSchedulersProvider, appPreferencesProvider,
                objectsRepositoryProvider, featureSwitchProvider));
        appLockControllerProvider = DoubleCheck.provider(() -> new AppLockController(appPreferencesProvider.get()));
        biometricCheckerProvider = () -> new BiometricChecker(contextProvider.get());
        biometricLoginPolicyProvider = DoubleCheck.provider(() -> new BiometricLoginPolicy(appPreferencesProvider.get(),
                biometricCheckerProvider.get(), featureSwitchProvider.get(), accountStoreProvider.get()));
        analyticsServiceProvider = DoubleCheck.provider(AnalyticsService::new);

        // region providers widgets
        widgetsObjectCacheProvider = DoubleCheck.provider(appModule::provideDefaultStore);
        widgetsCustomerServiceApiProvider = DoubleCheck.provider(app.di.factories.CustomerServiceFactory.create(appModule, factory(retrofitProvider)));
        widgetsStringResourcesProvider = () -> new app.language.StringResources(contextProvider.get());
        widgetsErrorMessageMapperProvider = () -> new app.language.ErrorMessageMapper(gsonProvider.get(), widgetsStringResourcesProvider.get());
        widgetsResourcesProvider = () -> app.di.factories.ResourcesFactory.provideResources(appModule, contextProvider.get());
        widgetsBuildDataProvider = () -> app.di.factories.ProvideResourcesFactory.provideResources(appModule);
        widgetsActivityLifecycleDispatcherProvider = DoubleCheck.provider(() -> app.di.factories.FileManagerFactory.provideFileManager(appModule));
        widgetsInvoiceFileStoreProvider = () -> app.di.factories.ProvideCryptoFactory.provideCrypto(appModule);
        widgetsContactInfoRepositoryProvider = DoubleCheck.provider(() -> new app.contact.BtContactInfoRepository(
                apiServiceProvider.get(), widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                widgetsObjectCacheProvider.get(), appSchedulersProvider.get()));
        widgetsPrepareSimInteractorProvider = DoubleCheck.provider(app.di.factories.ProvideTrackerFactory.create(serviceModule,
                apiServiceProvider, accountStoreProvider, appSchedulersProvider));
        widgetsLorraNexModelProvider = DoubleCheck.provider(() -> new lorranex.LorraNexModel(apiServiceProvider.get(),
                widgetsCustomerServiceApiProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        widgetsCurrentPlanModelProvider = DoubleCheck.provider(() -> new app.devicemodels.CurrentPlanModel(
                apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get(),
                widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        widgetsOutstandingPaymentModelProvider = DoubleCheck.provider(() -> new outstanding.OutstandingPaymentModel(
                apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get(),
                widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get()));
        widgetsInvoicesRepositoryProvider = DoubleCheck.provider(() -> new app.invoice.BtInvoicesRepository(
                apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get(),
                widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get()));
        widgetsInvoicePdfRepositoryProvider = () -> new app.invoice.InvoicePdfRepository(apiServiceProvider.get(),
                appSchedulersProvider.get(), widgetsInvoiceFileStoreProvider.get(), widgetsCustomerServiceApiProvider.get(),
                accountStoreProvider.get());
        widgetsPromotionsModelProvider = DoubleCheck.provider(() -> new app.promotions.PromotionsModel(
                apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get()));
        widgetsBucketBalancesModelProvider = DoubleCheck.provider(() -> new app.albezo.BucketBalancesModel(
                apiServiceProvider.get(), widgetsCustomerServiceApiProvider.get(), gsonProvider.get(),
                languageManagerProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        widgetsPendingSpendingLimitModelProvider = DoubleCheck.provider(() -> new app.limits.PendingSpendingLimitModel(
                widgetsObjectCacheProvider.get()));
        widgetsShopFiltersUseCaseProvider = DoubleCheck.provider(() -> new app.shop.filters.ShopFiltersUseCase(
                new app.shop.filters.ProductsModel(apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.GetEShopCategoriesModel(apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.GetEShopProductsByTypeModel(apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.ProductFiltersModel(apiServiceProvider.get(), widgetsObjectCacheProvider.get(), appSchedulersProvider.get()),
                languageManagerProvider.get(), widgetsResourcesProvider.get()));
        widgetsSupportTicketsModelProvider = DoubleCheck.provider(() -> new support.SupportTicketsModel(
                new support.SupportRepository(widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                        appPreferencesProvider.get(), contextProvider.get().getContentResolver(),
                        new support.UnreadMessagesModel(widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                                widgetsObjectCacheProvider.get()),
                        new support.AppendMessageModel(widgetsObjectCacheProvider.get())),
                widgetsLorraNexModelProvider.get()));
        // endregion providers widgets

        // region providers support
        // endregion providers support

        // region providers address
        // endregion providers address

        // region providers netsecurity
        // endregion providers netsecurity

        // region providers compose
        // endregion providers compose

        // region providers overview
        // endregion providers overview

        // region providers invoice
        // endregion providers invoice

        // region providers login
        // endregion providers login

        // region providers home
        // endregion providers home
    }

    @Override
    public void injectApp(Tele2App app) {
        TeleAppSetters.setStartupHelper(app, languageManagerProvider.get());
        TeleAppSetters.setErrorHandler(app, featureSwitchProvider.get());
        TeleAppSetters.setThemeSettings(app, appPreferencesProvider.get());
        TeleAppSetters.setForegroundTracker(app, appLockControllerProvider.get());
        TeleAppSetters.setSessionManager(app, biometricLoginPolicyProvider.get());
        TeleAppSetters.setAnalytics(app, analyticsServiceProvider.get());
        TeleAppSetters.setLoginManager(app, accountStoreProvider.get());
        TeleAppSetters.setStartupTasks(app, prefsMigrationProvider.get());
        TeleAppSetters.setAppRouter(app, appSchedulersProvider.get());
    }

    @Override
    public AppPreferences languageSettings() {
        return appPreferencesProvider.get();
    }

    @Override
    public void inject(WebViewExternal view) {
        WebViewExternalSetters.setAppSharedPrefs(view, appPreferencesProvider.get());
        WebViewExternalSetters.setAccountHelper(view, accountStoreProvider.get());
    }

    // region injection widgets
    @Override
    public void inject(lv.tele2.app.ui.widget.invoices.InvoiceBillView view) {
        view.setPresenter(new app.payment.OutstandingPaymentPresenter(widgetsOutstandingPaymentModelProvider.get(),
                widgetsInvoicesRepositoryProvider.get(), widgetsInvoicePdfRepositoryProvider.get(),
                widgetsErrorMessageMapperProvider.get(), appSchedulersProvider.get(), widgetsBuildDataProvider.get()));
        view.setBuildData(widgetsBuildDataProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.infobanner.InfoBannerView view) {
        view.setPresenter(new app.infobanner.FeatureInfoBannerPresenter(accountStoreProvider.get(),
                new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                new app.storage.AccountStorage(widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                        widgetsInvoiceFileStoreProvider.get()),
                appSchedulersProvider.get(), widgetsErrorMessageMapperProvider.get(),
                new app.infobanner.InfoBannerFactory(widgetsResourcesProvider.get(), accountStoreProvider.get()),
                featureSwitchProvider.get()));
    }

    @Override
    public void injectDrawerMenu(lv.tele2.app.ui.widget.drawer.AppDrawerMenu menu) {
        io.ConsentsUseCase consentsUseCase = new io.ConsentsUseCase(
                new app.repository.ConsentsRepository(widgetsCustomerServiceApiProvider.get(), accountStoreProvider.get()),
                accountStoreProvider.get());
        referral.ReferralCodesModel referralCodesModel = new referral.ReferralCodesModel(widgetsObjectCacheProvider.get(),
                appSchedulersProvider.get(), apiServiceProvider.get(), featureSwitchProvider.get(), accountStoreProvider.get());
        lv.tele2.app.ui.widget.drawer.AppDrawerMenuInjector.setSelectionListener(menu,
                new lv.tele2.app.ui.widget.drawer.NavigationViewViewModelFactory(accountStoreProvider.get(),
                        biometricLoginPolicyProvider.get(), widgetsSupportTicketsModelProvider.get(), consentsUseCase,
                        appSchedulersProvider.get(), featureSwitchProvider.get(), referralCodesModel));
        lv.tele2.app.ui.widget.drawer.AppDrawerMenuInjector.setNavigator(menu,
                new lv.tele2.app.ui.widget.drawer.NavigationViewViewModel(accountStoreProvider.get(),
                        biometricLoginPolicyProvider.get(), widgetsSupportTicketsModelProvider.get(), consentsUseCase,
                        appSchedulersProvider.get(), featureSwitchProvider.get(), referralCodesModel));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.supportmessage.SupportMessageNotificationView view) {
        view.setPresenter(new so.SupportMessagesPresenter(widgetsSupportTicketsModelProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.offers.PromotionsBannerView view) {
        lv.tele2.app.ui.widget.offers.PromotionsBannerViewInjector.setPresenter(view,
                new lv.tele2.app.ui.widget.offers.PromotionsViewModel(
                        new app.promotions.PromotionsRepository(widgetsPromotionsModelProvider.get(), widgetsResourcesProvider.get()),
                        widgetsErrorMessageMapperProvider.get()));
    }

    @Override
    public void injectClientHeader(lv.tele2.app.ui.widget.clientheader.ClientHeaderView view) {
        view.setClientHeaderPresenter(new account.header.AccountInfoPresenter(widgetsErrorMessageMapperProvider.get(),
                accountStoreProvider.get(), widgetsContactInfoRepositoryProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.addressedit.AddressEditView view) {
        view.setPresenter(new address.edit.AddressEditPresenter(
                new app.repository.AddressRepository(widgetsCustomerServiceApiProvider.get()),
                appSchedulersProvider.get(), widgetsErrorMessageMapperProvider.get(),
                widgetsContactInfoRepositoryProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView view) {
        view.setActivityLifecycleWatcher(widgetsActivityLifecycleDispatcherProvider.get());
        view.setNavigator(new app.formfields.ActivityNavigator());
        // syncManagerProvider and loginUseCaseProvider are built in the login and home regions.
        view.setUsersSpinnerPresenter(new lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerPresenter(
                widgetsErrorMessageMapperProvider.get(),
                new lv.tele2.app.ui.widget.ussersspinner.AliasListLoader(widgetsLorraNexModelProvider.get(), accountStoreProvider.get()),
                syncManagerProvider.get(), loginUseCaseProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.currentplan.CurrentPlanItemView view) {
        view.setCurrentPlanItemPresenter(new app.contract.password.CurrentPlanPresenter(
                widgetsErrorMessageMapperProvider.get(), widgetsCurrentPlanModelProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.pin.BioAuthActivity activity) {
        // BioAuthActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.store.filters.ProductFiltersView view) {
        view.setPresenter(new presentation.ProductFiltersPresenter(widgetsShopFiltersUseCaseProvider.get(),
                appSchedulersProvider.get(), widgetsErrorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.simcard.ESimOrderController controller) {
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimCardViewModelFactory(
                widgetsContactInfoRepositoryProvider.get(),
                new app.sim.SimOrderRepository(apiServiceProvider.get(), accountStoreProvider.get()),
                widgetsPrepareSimInteractorProvider.get(), accountStoreProvider.get(),
                widgetsErrorMessageMapperProvider.get(), appSchedulersProvider.get()));
        controller.setEmailValidator(new app.validation.EmailValidator());
    }

    @Override
    public void inject(lv.tele2.app.ui.BarcodeScanActivity activity) {
        // BarcodeScanActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.Tele2TextView view) {
        lv.tele2.app.ui.widget.Tele2TextViewInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.clientinfo.ClientInfoView view) {
        lv.tele2.app.ui.widget.clientinfo.ClientInfoViewPresenterInjector.setPresenter(view,
                new app.msisdn.LorraNexPresenter(widgetsErrorMessageMapperProvider.get(), appSchedulersProvider.get(),
                        widgetsLorraNexModelProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationView view) {
        lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationViewInjector.setResourceProvider(view,
                widgetsStringResourcesProvider.get());
        lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationViewInjector.setPresenter(view,
                new warmbilling.WarmBillingNotificationPresenter(widgetsOutstandingPaymentModelProvider.get(),
                        appSchedulersProvider.get(), widgetsErrorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.BulletTextView view) {
        lv.tele2.app.ui.widget.BulletTextViewInjector.injectTranslator(view, widgetsStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.AppCheckBox view) {
        lv.tele2.app.ui.widget.AppCheckBoxInjector.injectTranslator(view, widgetsStringResourcesProvider.get());
    }

    @Override
    public void injectLanguageSelector(lv.tele2.app.ui.widget.LanguageSelector view) {
        lv.tele2.app.ui.widget.LanguageSelectorInjector.injectSelectorListener(view, appPreferencesProvider.get());
        lv.tele2.app.ui.widget.LanguageSelectorInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void injectTele2Button(lv.tele2.app.ui.widget.Tele2Button view) {
        lv.tele2.app.ui.widget.Tele2ButtonInjector.injectTranslator(view, widgetsStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.databalances.DataBalancesView view) {
        lv.tele2.app.ui.widget.databalances.DataBalancesViewPresenterInjector.setPresenter(view,
                new app.databalance.DataBalancePresenter(widgetsErrorMessageMapperProvider.get(),
                        new app.databalance.DataBalanceUseCase(widgetsBucketBalancesModelProvider.get())));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.Tele2EditText view) {
        lv.tele2.app.ui.widget.Tele2EditTextInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void injectMonthTextView(lv.tele2.app.ui.widget.MonthTextView view) {
        lv.tele2.app.ui.widget.MonthTextViewInjector.injectListener(view, appPreferencesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.creditlimit.CreditLimitFragment controller) {
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectRouter(controller,
                widgetsActivityLifecycleDispatcherProvider.get());
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectPresenter(controller,
                new lv.tele2.app.ui.creditlimit.CreditLimitPresenter(widgetsErrorMessageMapperProvider.get(),
                        new app.limits.SpendingLimitRepository(widgetsCustomerServiceApiProvider.get(),
                                accountStoreProvider.get(), appSchedulersProvider.get(),
                                widgetsPendingSpendingLimitModelProvider.get()),
                        appSchedulersProvider.get()));
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectStringResolver(controller,
                widgetsStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.FeedbackActivity activity) {
        // FeedbackActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishController controller) {
        lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishInjector.setPresenter(controller,
                new app.finishtimer.TimedFinishPresenter(widgetsErrorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeController controller) {
        lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeInjector.setPresenter(controller,
                new app.feedback.FeedbackPresenter(widgetsErrorMessageMapperProvider.get(), apiServiceProvider.get(),
                        appSchedulersProvider.get()));
        lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeInjector.setResourceProvider(controller,
                widgetsStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.start.FeedbackStartController controller) {
        lv.tele2.app.ui.feedback.screens.start.FeedbackStartControllerInjector.injectPresenter(controller,
                new lv.tele2.app.ui.feedback.screens.start.FeedbackStartPresenter(widgetsErrorMessageMapperProvider.get()));
        lv.tele2.app.ui.feedback.screens.start.FeedbackStartControllerInjector.injectStringProvider(controller,
                widgetsStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.like.FeedbackLikeController controller) {
        // FeedbackLikeController has no injected members.
    }
    // endregion injection widgets

    // region injection support
    // endregion injection support

    // region injection address
    // endregion injection address

    // region injection netsecurity
    // endregion injection netsecurity

    // region injection compose
    // endregion injection compose

    // region injection overview
    // endregion injection overview

    // region injection invoice
    // endregion injection invoice

    // region injection login
    // endregion injection login

    // region injection home
    // endregion injection home

    public static final class Builder {
        private AppModule appModule;
        private ServiceModule serviceModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = serviceModule;
            return this;
        }

        public MainComponent build() {
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            return new AppComponent(appModule, serviceModule);
        }
    }
}
