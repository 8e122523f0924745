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
    private Provider<api.CustomerServiceApi> invoiceCustomerServiceApiProvider;
    private Provider<app.prefs2.ObjectCache> invoiceObjectCacheProvider;
    private Provider<app.language.StringResources> invoiceStringResourcesProvider;
    private Provider<app.language.ErrorMessageMapper> invoiceErrorMessageMapperProvider;
    private Provider<android.content.ContentResolver> invoiceContentResolverProvider;
    private Provider<lv.tele2.app.utils.ExternalIntentLauncher> invoiceExternalIntentLauncherProvider;
    private Provider<app.insurance.MobileInsuranceCache> invoiceMobileInsuranceCacheProvider;
    private Provider<app.insurance.InsuranceRepository> invoiceInsuranceRepositoryProvider;
    private Provider<app.insurance3.InsurancePresenter> insurancePresenterProvider;
    private Provider<app.insurance3.ClaimViewModelFactory> claimViewModelFactoryProvider;
    private Provider<app.insurance.InvoiceInsuranceFetcher> invoiceInsuranceFetcherProvider;
    private Provider<app.invoice2.InvoiceInsurancePresenter> invoiceInsurancePresenterProvider;
    private Provider<app.bills.payment.PaymentProvidersModel> paymentProvidersModelProvider;
    private Provider<app.bills.payment.BankPaymentPresenter> bankPaymentPresenterProvider;
    private Provider<app.coreservices.AvailableCoreServicesCache> availableCoreServicesCacheProvider;
    private Provider<app.coreservices.ActiveCoreServicesCache> activeCoreServicesCacheProvider;
    private Provider<app.coreservices2.CoreServicesPresenter> coreServicesPresenterProvider;
    private Provider<app.marketing.MarketingMessagesRepository> marketingMessagesRepositoryProvider;
    private Provider<app.marketing.MarketingMessagesPresenter> marketingMessagesPresenterProvider;
    private Provider<app.services.ServicesPresenter> servicesPresenterProvider;
    private Provider<app.shop.filters.ShopFiltersUseCase> invoiceShopFiltersUseCaseProvider;
    private Provider<app.store.product.EShopPresenter> eShopPresenterProvider;
    private Provider<so.SupportMessagesPresenter> invoiceSupportMessagesPresenterProvider;
    private Provider<app.invoice.BtInvoicesRepository> invoiceBtInvoicesRepositoryProvider;
    private Provider<outstanding.OutstandingPaymentModel> invoiceOutstandingPaymentModelProvider;
    private Provider<app.invoice.InvoicePdfRepository> invoiceInvoicePdfRepositoryProvider;
    private Provider<invoice2.InvoicesPresenter> invoicesPresenterProvider;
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
        invoiceCustomerServiceApiProvider = DoubleCheck.provider(() -> app.di.factories.CustomerServiceFactory
                .provideCustomerService(appModule, retrofitProvider.get()));
        invoiceObjectCacheProvider = DoubleCheck.provider(app.di.factories.ProvideEventBusFactory.create(appModule));
        invoiceStringResourcesProvider = app.language.StringResourcesFactory.create(contextProvider);
        invoiceErrorMessageMapperProvider = app.language.SettingsRepositoryFactory.create(gsonProvider,
                invoiceStringResourcesProvider);
        invoiceContentResolverProvider = () -> app.di.factories.ProvideContentResolverFactory
                .provideContentResolver(appModule, contextProvider.get());
        invoiceExternalIntentLauncherProvider = () -> new lv.tele2.app.utils.ExternalIntentLauncher(contextProvider.get(),
                invoiceErrorMessageMapperProvider.get(), invoiceStringResourcesProvider.get());
        // Device insurance: the cache keeps its TTL between screens, so it is held once.
        invoiceMobileInsuranceCacheProvider = DoubleCheck.provider(() -> new app.insurance.MobileInsuranceCache(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), invoiceCustomerServiceApiProvider.get(), appPreferencesProvider.get()));
        invoiceInsuranceRepositoryProvider = () -> new app.insurance.InsuranceRepository(
                invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get(), invoiceContentResolverProvider.get());
        insurancePresenterProvider = () -> new app.insurance3.InsurancePresenter(invoiceErrorMessageMapperProvider.get(),
                invoiceMobileInsuranceCacheProvider.get(), invoiceInsuranceRepositoryProvider.get(),
                new app.insurance.ClaimStatusFetcher(invoiceInsuranceRepositoryProvider.get(), appPreferencesProvider.get()));
        claimViewModelFactoryProvider = () -> new app.insurance3.ClaimViewModelFactory(
                new app.insurance.ClaimSubmitter(invoiceInsuranceRepositoryProvider.get(),
                        invoiceMobileInsuranceCacheProvider.get(), appPreferencesProvider.get()),
                new app.contact.BtContactInfoRepository(apiServiceProvider.get(), invoiceCustomerServiceApiProvider.get(),
                        accountStoreProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get()),
                invoiceErrorMessageMapperProvider.get(), appSchedulersProvider.get(),
                new app.validation.EmailValidator(), app.di.factories.MsisdnValidatorFactory.provideMsisdnValidator(appModule),
                new app.address.step.AttachmentItemFactory(invoiceContentResolverProvider.get()),
                new app.insurance.CachedFileAttachmentModel(invoiceObjectCacheProvider.get()));
        // Invoice insurance
        invoiceInsuranceFetcherProvider = DoubleCheck.provider(() -> new app.insurance.InvoiceInsuranceFetcher(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), invoiceCustomerServiceApiProvider.get()));
        invoiceInsurancePresenterProvider = () -> new app.invoice2.InvoiceInsurancePresenter(
                invoiceInsuranceFetcherProvider.get(), appSchedulersProvider.get(), invoiceErrorMessageMapperProvider.get(),
                new app.insurance.InsuranceActionRepository(invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get()),
                appSchedulersProvider.get());
        // Bank payment
        paymentProvidersModelProvider = DoubleCheck.provider(() -> new app.bills.payment.PaymentProvidersModel(
                apiServiceProvider.get(), invoiceCustomerServiceApiProvider.get(), invoiceObjectCacheProvider.get(),
                appSchedulersProvider.get()));
        bankPaymentPresenterProvider = () -> new app.bills.payment.BankPaymentPresenter(
                invoiceErrorMessageMapperProvider.get(),
                new app.payment2.PaymentInfoRepository(invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get()),
                paymentProvidersModelProvider.get(), appSchedulersProvider.get());
        // Core services: both caches are shared so a toggle's saved lists are read back by the next screen.
        availableCoreServicesCacheProvider = DoubleCheck.provider(() -> new app.coreservices.AvailableCoreServicesCache(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), invoiceCustomerServiceApiProvider.get(), appPreferencesProvider.get()));
        activeCoreServicesCacheProvider = DoubleCheck.provider(() -> new app.coreservices.ActiveCoreServicesCache(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), invoiceCustomerServiceApiProvider.get(), appPreferencesProvider.get()));
        coreServicesPresenterProvider = () -> new app.coreservices2.CoreServicesPresenter(
                invoiceErrorMessageMapperProvider.get(), availableCoreServicesCacheProvider.get(),
                activeCoreServicesCacheProvider.get(),
                new app.coreservices.CoreServiceRepository(apiServiceProvider.get(), appSchedulersProvider.get(),
                        invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        // Marketing (SupportTicketsModel is the support region's single instance)
        marketingMessagesRepositoryProvider = DoubleCheck.provider(() -> new app.marketing.MarketingMessagesRepository(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), invoiceCustomerServiceApiProvider.get(), appPreferencesProvider.get()));
        marketingMessagesPresenterProvider = () -> new app.marketing.MarketingMessagesPresenter(
                invoiceErrorMessageMapperProvider.get(), appPreferencesProvider.get(), supportTicketsModelProvider.get(),
                appSchedulersProvider.get(), accountStoreProvider.get(), marketingMessagesRepositoryProvider.get(),
                new app.marketing.MarketingReactionService(apiServiceProvider.get(), appSchedulersProvider.get(),
                        invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        // Services tab
        servicesPresenterProvider = () -> new app.services.ServicesPresenter(accountStoreProvider.get(),
                supportTicketsModelProvider.get(), appSchedulersProvider.get(), invoiceMobileInsuranceCacheProvider.get());
        // Store
        invoiceShopFiltersUseCaseProvider = DoubleCheck.provider(() -> new app.shop.filters.ShopFiltersUseCase(
                new app.shop.filters.ProductsModel(apiServiceProvider.get(), invoiceObjectCacheProvider.get(),
                        appSchedulersProvider.get()),
                new app.shop.filters.GetEShopCategoriesModel(apiServiceProvider.get(), invoiceObjectCacheProvider.get(),
                        appSchedulersProvider.get()),
                new app.shop.filters.GetEShopProductsByTypeModel(apiServiceProvider.get(), invoiceObjectCacheProvider.get(),
                        appSchedulersProvider.get()),
                new app.shop.filters.ProductFiltersModel(apiServiceProvider.get(), invoiceObjectCacheProvider.get(),
                        appSchedulersProvider.get()),
                languageManagerProvider.get(), contextProvider.get().getResources()));
        eShopPresenterProvider = () -> new app.store.product.EShopPresenter(invoiceShopFiltersUseCaseProvider.get(),
                languageManagerProvider.get(), contextProvider.get(), invoiceErrorMessageMapperProvider.get());
        // Invoice tab
        invoiceSupportMessagesPresenterProvider = () -> new so.SupportMessagesPresenter(supportTicketsModelProvider.get(),
                appSchedulersProvider.get());
        invoiceBtInvoicesRepositoryProvider = DoubleCheck.provider(() -> new app.invoice.BtInvoicesRepository(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get()));
        invoiceOutstandingPaymentModelProvider = DoubleCheck.provider(() -> new outstanding.OutstandingPaymentModel(
                apiServiceProvider.get(), invoiceObjectCacheProvider.get(), appSchedulersProvider.get(),
                invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get()));
        invoiceInvoicePdfRepositoryProvider = () -> new app.invoice.InvoicePdfRepository(apiServiceProvider.get(),
                appSchedulersProvider.get(), app.di.factories.ProvideCryptoFactory.provideCrypto(appModule),
                invoiceCustomerServiceApiProvider.get(), accountStoreProvider.get());
        invoicesPresenterProvider = () -> new invoice2.InvoicesPresenter(invoiceErrorMessageMapperProvider.get(),
                invoiceBtInvoicesRepositoryProvider.get(), invoiceInvoicePdfRepositoryProvider.get(), contextProvider.get(),
                invoiceOutstandingPaymentModelProvider.get(), appSchedulersProvider.get());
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
    @Override
    public void inject(app.insurance3.DeviceInsuranceFragment fragment) {
        fragment.presenter = insurancePresenterProvider.get();
    }

    @Override
    public void inject(app.insurance3.InsuranceClaimController controller) {
        controller.viewModelFactory = claimViewModelFactoryProvider.get();
    }

    @Override
    public void inject(app.invoice2.InvoiceInsuranceFragment fragment) {
        fragment.presenter = invoiceInsurancePresenterProvider.get();
    }

    @Override
    public void inject(lv.tele2.app.main.bills.bank.banklist.BankListController controller) {
        controller.presenter = bankPaymentPresenterProvider.get();
    }

    @Override
    public void inject(app.coreservices2.CoreServicesFragment fragment) {
        fragment.presenter = coreServicesPresenterProvider.get();
    }

    @Override
    public void inject(app.marketing.MarketingMessagesFragment fragment) {
        fragment.marketingMessageNewNewPresenter = marketingMessagesPresenterProvider.get();
    }

    @Override
    public void inject(app.services.ServicesFragment fragment) {
        fragment.presenter = servicesPresenterProvider.get();
        fragment.navigator = new app.formfields.ActivityNavigator();
        fragment.externalAppIntent = invoiceExternalIntentLauncherProvider.get();
        fragment.accountHelper = accountStoreProvider.get();
        fragment.featureSwitch = featureSwitchProvider.get();
    }

    @Override
    public void inject(app.store.product.EShopController controller) {
        controller.presenter = eShopPresenterProvider.get();
        controller.externalAppIntent = invoiceExternalIntentLauncherProvider.get();
    }

    @Override
    public void inject(app.store.product.ProductItemView view) {
        // The colour swatch asks for nothing.
    }

    @Override
    public void inject(invoice2.InvoicesFragment fragment) {
        invoice2.InvoicesScreenInjector.injectPresenter(fragment, accountStoreProvider.get());
        invoice2.InvoicesScreenInjector.injectView(fragment, invoiceSupportMessagesPresenterProvider.get());
    }

    @Override
    public void inject(invoice2.InvoicesFragment2 fragment) {
        invoice2.InvoicesFragmentInjector.injectPresenter(fragment, invoicesPresenterProvider.get());
        invoice2.InvoicesFragmentInjector.injectView(fragment, invoiceStringResourcesProvider.get());
    }

    @Override
    public void inject(invoice2.InvoiceListItem item) {
        invoice2.InvoiceListItemInjector.injectPresenter(item,
                new invoice2.InvoiceListPresenter(invoiceErrorMessageMapperProvider.get()));
        invoice2.InvoiceListItemInjector.injectView(item, invoiceStringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView view) {
        // Its presenter comes from the ServiceActivity's component (injectTerminateDatePicker).
    }

    @Override
    public lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent plus(
            lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent.WebViewPaymentModule module) {
        return activity -> lv.tele2.app.main.bills.bank.payment.WebViewPaymentActivityInjector.injectPresenter(activity,
                new lv.tele2.app.main.bills.bank.payment.WebViewPaymentPresenter(invoiceErrorMessageMapperProvider.get(),
                        appPreferencesProvider.get()));
    }

    @Override
    public lv.tele2.app.menu.services.ServiceComponent plus(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module) {
        return new InvoiceServiceComponent(module);
    }

    /**
     * The car insurance screens' component: one data holder and one result dispatcher for the
     * ServiceActivity and the views it shows.
     */
    private final class InvoiceServiceComponent implements lv.tele2.app.menu.services.ServiceComponent {
        private final Provider<lv.tele2.app.menu.services.InsuranceDataHolder> dataHolderProvider;
        private final Provider<lv.tele2.app.menu.services.ActivityResultDispatcher> dispatcherProvider;

        InvoiceServiceComponent(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module) {
            dataHolderProvider = DoubleCheck.provider(lv.tele2.app.menu.services.InsuranceDataHolderProvider.create(module));
            dispatcherProvider = DoubleCheck.provider(lv.tele2.app.menu.services.ActivityResultDispatcherProvider.getInstance());
        }

        @Override
        public void injectPolicyView(lv.tele2.app.menu.services.carinsurance.policy.PolicyView policyView) {
            lv.tele2.app.menu.services.carinsurance.policy.PolicyViewAccessor.setPresenter(policyView,
                    new app.insurance.servicelist.PolicyListPresenter(invoiceErrorMessageMapperProvider.get(),
                            dataHolderProvider.get(), new app.insurance.InsuranceUseCase(apiServiceProvider.get(),
                            appSchedulersProvider.get()), invoiceStringResourcesProvider.get()));
        }

        @Override
        public void injectServiceActivity(lv.tele2.app.menu.services.ServiceActivity serviceActivity) {
            lv.tele2.app.menu.services.ServiceActivityInjector.injectActivityResultDispatcher(serviceActivity,
                    dispatcherProvider.get());
            lv.tele2.app.menu.services.ServiceActivityInjector.injectInsuranceDataHolder(serviceActivity,
                    dataHolderProvider.get());
            lv.tele2.app.menu.services.ServiceActivityInjector.injectPresenter(serviceActivity,
                    new lv.tele2.app.menu.services.ServicePresenter(invoiceErrorMessageMapperProvider.get(),
                            dataHolderProvider.get(), new lv.tele2.app.menu.services.PolicyListModel(apiServiceProvider.get(),
                            invoiceObjectCacheProvider.get(), appSchedulersProvider.get())));
        }

        @Override
        public void injectTerminateDatePicker(
                lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView terminateDatePickerView) {
            // Filled in with the date picker presenter (Java step).
        }
    }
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
