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
    private Provider<app.prefs2.ObjectCache> overviewObjectCacheProvider;
    private Provider<api.CustomerServiceApi> overviewCustomerServiceApiProvider;
    private Provider<app.language.StringResources> overviewStringResourcesProvider;
    private Provider<app.language.ErrorMessageMapper> overviewErrorMessageMapperProvider;
    private Provider<lv.tele2.app.utils.EventBus> overviewEventBusProvider;
    private Provider<lv.tele2.app.utils.LordeLioFormatter> lordeLioFormatterProvider;
    private Provider<app.albezo.BucketBalancesModel> bucketBalancesModelProvider;
    private Provider<app.ordering.DevicePhonesLoader> devicePhonesLoaderProvider;
    private Provider<app.ordering.CreditLimitLoader> creditLimitLoaderProvider;
    private Provider<app.devicemodels.CurrentPlanModel> currentPlanModelProvider;
    private Provider<app.devicemodels.AvailablePlansModel> availablePlansModelProvider;
    private Provider<app.devicemodels.PlanBindingModel> planBindingModelProvider;
    private Provider<model.contract.GetContractPasswordModel> contractPasswordModelProvider;
    private Provider<app.ordering.PlanSelectionModel> planSelectionModelProvider;
    private Provider<app.repository.DataBucketsRepository> dataBucketsRepositoryProvider;
    private Provider<app.contact.BtContactInfoRepository> overviewContactInfoRepositoryProvider;
    private Provider<vehicles.VehiclesRepository> vehiclesRepositoryProvider;
    private Provider<app.sim.SimOrderRepository> simOrderRepositoryProvider;
    private Provider<app.sim.PrepareSimInteractor> prepareSimInteractorProvider;
    private Provider<app.myvehicles.ForceRefreshScheduler> forceRefreshSchedulerProvider;
    private Provider<lv.tele2.app.utils.ExternalIntentLauncher> overviewExternalIntentLauncherProvider;
    private Provider<app.dashboard.DashboardPresenter> dashboardPresenterProvider;
    private Provider<app.infobanner.InfoBannerPresenter> infoBannerPresenterProvider;
    private Provider<warmbilling.WarmBillingNotificationPresenter> warmBillingNotificationPresenterProvider;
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
        overviewObjectCacheProvider = DoubleCheck.provider(app.di.factories.ProvideEventBusFactory.create(appModule));
        overviewCustomerServiceApiProvider = DoubleCheck.provider(() -> app.di.factories.CustomerServiceFactory
                .provideCustomerService(appModule, retrofitProvider.get()));
        overviewStringResourcesProvider = app.language.StringResourcesFactory.create(contextProvider);
        overviewErrorMessageMapperProvider = app.language.SettingsRepositoryFactory.create(gsonProvider,
                overviewStringResourcesProvider);
        overviewEventBusProvider = app.di.factories.ProvideNetworkUtilsFactory.create(appModule);
        lordeLioFormatterProvider = () -> new lv.tele2.app.utils.LordeLioFormatter(overviewStringResourcesProvider.get());
        bucketBalancesModelProvider = DoubleCheck.provider(() -> new app.albezo.BucketBalancesModel(apiServiceProvider.get(),
                overviewCustomerServiceApiProvider.get(), gsonProvider.get(), languageManagerProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get(), accountStoreProvider.get()));
        devicePhonesLoaderProvider = () -> new app.ordering.DevicePhonesLoader(new app.devicemodels.ResidentDevicesModel(
                overviewCustomerServiceApiProvider.get(), accountStoreProvider.get(), apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get()), accountStoreProvider.get());
        creditLimitLoaderProvider = () -> new app.ordering.CreditLimitLoader(new app.devicemodels.CreditLimitModel(
                overviewCustomerServiceApiProvider.get(), accountStoreProvider.get(), apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get()), accountStoreProvider.get());
        currentPlanModelProvider = DoubleCheck.provider(() -> new app.devicemodels.CurrentPlanModel(apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get(), overviewCustomerServiceApiProvider.get(),
                accountStoreProvider.get(), appPreferencesProvider.get()));
        availablePlansModelProvider = DoubleCheck.provider(() -> new app.devicemodels.AvailablePlansModel(apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get(), overviewCustomerServiceApiProvider.get(),
                accountStoreProvider.get(), appPreferencesProvider.get()));
        planBindingModelProvider = DoubleCheck.provider(() -> new app.devicemodels.PlanBindingModel(apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), overviewCustomerServiceApiProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        contractPasswordModelProvider = () -> new model.contract.GetContractPasswordModel(apiServiceProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get(), overviewCustomerServiceApiProvider.get(),
                accountStoreProvider.get());
        planSelectionModelProvider = () -> new app.ordering.PlanSelectionModel(currentPlanModelProvider.get(),
                availablePlansModelProvider.get(), new app.devicemodels.PlanOrderRepository(
                        overviewCustomerServiceApiProvider.get(), apiServiceProvider.get(), accountStoreProvider.get(),
                        appSchedulersProvider.get()),
                planBindingModelProvider.get(), lordeLioFormatterProvider.get(), appSchedulersProvider.get());
        dataBucketsRepositoryProvider = () -> serviceModule.createCatalogService(apiServiceProvider.get(),
                appSchedulersProvider.get(), overviewCustomerServiceApiProvider.get(),
                new app.databucket.DataBucketsModel(apiServiceProvider.get(), overviewCustomerServiceApiProvider.get(),
                        overviewObjectCacheProvider.get(), appSchedulersProvider.get(), appPreferencesProvider.get(),
                        accountStoreProvider.get()),
                accountStoreProvider.get());
        overviewContactInfoRepositoryProvider = DoubleCheck.provider(() -> new app.contact.BtContactInfoRepository(
                apiServiceProvider.get(), overviewCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                overviewObjectCacheProvider.get(), appSchedulersProvider.get()));
        vehiclesRepositoryProvider = () -> new vehicles.VehiclesRepository(apiServiceProvider.get(),
                overviewContactInfoRepositoryProvider.get());
        simOrderRepositoryProvider = () -> new app.sim.SimOrderRepository(apiServiceProvider.get(), accountStoreProvider.get());
        prepareSimInteractorProvider = DoubleCheck.provider(() -> serviceModule.createTracker(apiServiceProvider.get(),
                accountStoreProvider.get(), appSchedulersProvider.get()));
        forceRefreshSchedulerProvider = DoubleCheck.provider(app.di.factories.ProvideImageLoaderFactory.create(appModule));
        overviewExternalIntentLauncherProvider = app.di.factories.ProvideSessionFactory.create(appModule,
                overviewErrorMessageMapperProvider, overviewStringResourcesProvider);
        // The dashboard counts support messages, repairs and referral codes through the support
        // bin's providers (supportTicketsModelProvider, repairFollowInteractorProvider,
        // referralCodesModelProvider).
        dashboardPresenterProvider = () -> new app.dashboard.DashboardPresenter(overviewErrorMessageMapperProvider.get(),
                new app.databalance.DataBalanceUseCase(bucketBalancesModelProvider.get()), appSchedulersProvider.get(),
                accountStoreProvider.get(), repairFollowInteractorProvider.get(), devicePhonesLoaderProvider.get(),
                supportTicketsModelProvider.get(),
                new app.dralezo.DraleZoSelector(appPreferencesProvider.get(), buildConfigDataProvider.get()),
                biometricLoginPolicyProvider.get(), referralCodesModelProvider.get(), featureSwitchProvider.get());
        infoBannerPresenterProvider = () -> new app.infobanner.InfoBannerPresenter(accountStoreProvider.get(),
                new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                new app.storage.AccountStorage(overviewCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                        app.di.factories.ProvideCryptoFactory.provideCrypto(appModule)),
                appSchedulersProvider.get(), overviewErrorMessageMapperProvider.get(),
                new app.infobanner.InfoBannerFactory(app.di.factories.ResourcesFactory.provideResources(appModule,
                        contextProvider.get()), accountStoreProvider.get()));
        // The overview's new-bill notification (WarmBillingNotificationView, widgets bin) takes
        // this presenter through WarmBillingNotificationViewInjector.setPresenter.
        warmBillingNotificationPresenterProvider = () -> new warmbilling.WarmBillingNotificationPresenter(
                new outstanding.OutstandingPaymentModel(apiServiceProvider.get(), overviewObjectCacheProvider.get(),
                        appSchedulersProvider.get(), overviewCustomerServiceApiProvider.get(), accountStoreProvider.get()),
                appSchedulersProvider.get(), overviewErrorMessageMapperProvider.get());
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
    @Override
    public void inject(app.dashboard.OverviewController controller) {
        app.base.FragmentInjector.injectStrings(controller, overviewStringResourcesProvider.get());
        app.dashboard.DashboardInjector.injectPresenter(controller, dashboardPresenterProvider.get());
        app.dashboard.DashboardInjector.injectFormatter(controller, new app.formfields.ActivityNavigator());
        app.dashboard.DashboardInjector.injectSettings(controller, accountStoreProvider.get());
    }

    @Override
    public void inject(app.credit.CreditPhonesFragment fragment) {
        app.credit.PresenterInjector.setAnalytics(fragment, overviewErrorMessageMapperProvider.get());
        app.credit.PresenterInjector.setPresenter(fragment, new app.credit.CreditPhonesPresenter(
                overviewErrorMessageMapperProvider.get(), devicePhonesLoaderProvider.get(),
                creditLimitLoaderProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(app.databucket.DataBucketsFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, overviewStringResourcesProvider.get());
        app.repository.DataBucketsRepository repository = dataBucketsRepositoryProvider.get();
        fragment.setPresenter(new app.databucket.DataBucketsPresenter(new app.databucket.DataBucketLoader(repository),
                new app.databucket.DataBucketsUseCase(repository), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.infobanner.InfoBannerWidget widget) {
        app.infobanner.InfoBannerWidgetPresenterSetter.setPresenter(widget, infoBannerPresenterProvider.get());
    }

    @Override
    public void inject(app.lordelio.LordeLioView view) {
        app.lordelio.LordeLioPresenterInjector.injectConfig(view, overviewStringResourcesProvider.get());
        app.lordelio.LordeLioPresenterInjector.injectPresenter(view, new app.lordelio.LordeLioPresenter(
                overviewErrorMessageMapperProvider.get(), lordeLioFormatterProvider.get()));
    }

    @Override
    public void inject(app.contract.password.PricePlanDetailsFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, overviewStringResourcesProvider.get());
        app.contract.password.PlanItemPresenterInjector.injectPresenter(fragment, new app.contract.password.MyPlanPresenter(
                overviewErrorMessageMapperProvider.get(), contractPasswordModelProvider.get(),
                availablePlansModelProvider.get(), planBindingModelProvider.get(), accountStoreProvider.get(),
                lordeLioFormatterProvider.get(), overviewStringResourcesProvider.get()));
    }

    @Override
    public void inject(app.evlaren.AvailablePlansFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, overviewStringResourcesProvider.get());
        fragment.setPresenter(new app.evlaren.AvailablePlansPresenter(planSelectionModelProvider.get(),
                lordeLioFormatterProvider.get(), overviewStringResourcesProvider.get(),
                overviewErrorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.simcard.ordersuccess.SimCardController controller) {
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimOrderViewModelFactory(
                new app.simcard.ordersuccess.OrderSuccessUseCase(new model.contract.GetSimCardInformationModel(
                        apiServiceProvider.get(), overviewObjectCacheProvider.get(), appSchedulersProvider.get(),
                        overviewCustomerServiceApiProvider.get(), accountStoreProvider.get()), accountStoreProvider.get()),
                appSchedulersProvider.get(), overviewErrorMessageMapperProvider.get(),
                prepareSimInteractorProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(app.simcard.ordersuccess.OrderSuccessController controller) {
        controller.setRxRelay(overviewEventBusProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.simcard.SimActivationController controller) {
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimCardViewModelFactory2(
                simOrderRepositoryProvider.get(), prepareSimInteractorProvider.get(),
                overviewErrorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.appwidget.BalanceWidgetFactory factory) {
        factory.setTranslator(overviewStringResourcesProvider.get());
        factory.setUsagesModel(bucketBalancesModelProvider.get());
        factory.setUnitsFormatter(lordeLioFormatterProvider.get());
        factory.setErrorHandler(overviewErrorMessageMapperProvider.get());
        factory.setAccountHelper(accountStoreProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.appwidget.WidgetConfigActivity activity) {
        // The configuration screen asks for nothing from the graph: it reads and writes the
        // widget's own preferences.
    }

    @Override
    public void inject(app.myvehicles.VehicleListFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, overviewStringResourcesProvider.get());
        fragment.setForceRefreshScheduler(forceRefreshSchedulerProvider.get());
        fragment.setPresenter(new app.myvehicles.VehicleListPresenter(overviewErrorMessageMapperProvider.get(),
                vehiclesRepositoryProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.elrovik.ElroVikPendingController controller) {
        app.base.FragmentInjector.injectStrings(controller, overviewStringResourcesProvider.get());
        controller.setWebIntent(overviewExternalIntentLauncherProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.elrovik.ElroVikActivity activity) {
        activity.setPresenter(new vehicles.VehiclesPresenter(overviewErrorMessageMapperProvider.get(),
                vehiclesRepositoryProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.injection.FingerprintFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, overviewStringResourcesProvider.get());
        app.injection.PresenterFieldInjector.injectPresenter(fragment, new app.injection.FingerprintPresenter(
                overviewErrorMessageMapperProvider.get(), appPreferencesProvider.get()));
        app.injection.PresenterFieldInjector.injectView(fragment, overviewEventBusProvider.get());
    }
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
