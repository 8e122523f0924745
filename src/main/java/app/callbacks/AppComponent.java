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
    private Provider<api.CustomerServiceApi> composeCustomerServiceApiProvider;
    private Provider<app.prefs2.ObjectCache> composeObjectCacheProvider;
    private Provider<app.language.StringResources> composeStringResourcesProvider;
    private Provider<app.language.ErrorMessageMapper> composeErrorMessageMapperProvider;
    private Provider<lv.tele2.app.utils.EventBus> composeEventBusProvider;
    private Provider<app.smarttv.PendingAddOnIdModel> pendingAddOnIdModelProvider;
    private Provider<app.smarttv.SmartTvRepository> smartTvRepositoryProvider;
    private Provider<lorranex.LorraNexModel> composeLorraNexModelProvider;
    private Provider<app.smarttv.SmartTvPlanManager> smartTvPlanManagerProvider;
    private Provider<app.torderia.NetSecurityInteractor> composeNetSecurityInteractorProvider;
    private Provider<app.ui.contactinformation.ContactInformationPresenter> contactInformationPresenterProvider;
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
        // endregion providers widgets

        // region providers support
        // endregion providers support

        // region providers address
        // endregion providers address

        // region providers netsecurity
        // endregion providers netsecurity

        // region providers compose
        composeCustomerServiceApiProvider = DoubleCheck.provider(
                app.di.factories.CustomerServiceFactory.create(appModule, factory(retrofitProvider)));
        // One object cache for the models below, so what one stores the others read.
        composeObjectCacheProvider = DoubleCheck.provider(app.di.factories.ProvideEventBusFactory.create(appModule));
        composeStringResourcesProvider = app.language.StringResourcesFactory.create(contextProvider);
        composeErrorMessageMapperProvider = () -> new app.language.ErrorMessageMapper(gsonProvider.get(),
                composeStringResourcesProvider.get());
        composeEventBusProvider = lv.tele2.app.utils.DefaultEventBus.Companion::getInstance;
        pendingAddOnIdModelProvider = DoubleCheck.provider(() -> new app.smarttv.PendingAddOnIdModel(
                composeObjectCacheProvider.get()));
        smartTvRepositoryProvider = () -> new app.smarttv.SmartTvRepository(composeCustomerServiceApiProvider.get(),
                accountStoreProvider.get(), pendingAddOnIdModelProvider.get(), appPreferencesProvider.get());
        composeLorraNexModelProvider = DoubleCheck.provider(() -> new lorranex.LorraNexModel(apiServiceProvider.get(),
                composeCustomerServiceApiProvider.get(), composeObjectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        smartTvPlanManagerProvider = () -> new app.smarttv.SmartTvPlanManager(smartTvRepositoryProvider.get(),
                composeLorraNexModelProvider.get(), accountStoreProvider.get(), contextProvider.get().getResources());
        composeNetSecurityInteractorProvider = () -> new app.torderia.NetSecurityInteractor(
                new app.torderia.NetSecurityRepository(composeCustomerServiceApiProvider.get(), accountStoreProvider.get(),
                        appPreferencesProvider.get(), new app.torderia.UserSecurityIncidentsModel(apiServiceProvider.get(),
                        composeObjectCacheProvider.get(), appSchedulersProvider.get(),
                        composeCustomerServiceApiProvider.get(), accountStoreProvider.get())),
                accountStoreProvider.get(), contextProvider.get().getResources(), appModule.provideCommonUtils());
        contactInformationPresenterProvider = () -> new app.ui.contactinformation.ContactInformationPresenter(
                composeErrorMessageMapperProvider.get(), accountStoreProvider.get(),
                new app.account.model.ContactInformationModel(apiServiceProvider.get(), composeObjectCacheProvider.get(),
                        appSchedulersProvider.get(), composeCustomerServiceApiProvider.get(), accountStoreProvider.get()),
                new app.contact.BtContactInfoRepository(apiServiceProvider.get(), composeCustomerServiceApiProvider.get(),
                        accountStoreProvider.get(), composeObjectCacheProvider.get(), appSchedulersProvider.get()),
                new io.ConsentsUseCase(serviceModule.createPaymentService(composeCustomerServiceApiProvider.get(),
                        accountStoreProvider.get()), accountStoreProvider.get()),
                new app.repository.AddressRepository(composeCustomerServiceApiProvider.get()),
                appSchedulersProvider.get());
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
    // endregion injection widgets

    // region injection support
    // endregion injection support

    // region injection address
    // endregion injection address

    // region injection netsecurity
    // endregion injection netsecurity

    // region injection compose
    @Override
    public void inject(smarttv.cancellation.SmartTvCancelledController controller) {
        smarttv.cancellation.ServiceFieldSetters.setPreferences(controller, composeEventBusProvider.get());
    }

    @Override
    public void inject(smarttv.cancellation.SmartTvWinbackController controller) {
        smarttv.cancellation.ClientFieldSetters.setClient(controller, new smarttv.cancellation.CancelPlanViewModelFactory(
                smartTvPlanManagerProvider.get(), composeErrorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(ui.smarttv.plansandoffers.SmartTvController controller) {
        controller.setViewModelFactory(new ui.smarttv.plansandoffers.ViewModelFactory(appSchedulersProvider.get(),
                composeErrorMessageMapperProvider.get(), smartTvPlanManagerProvider.get()));
    }

    @Override
    public void inject(ui.protectionsettings.NetSecurityProtectionController controller) {
        controller.setViewModelFactory(new ui.protectionsettings.NetSecurityProtectionViewModelFactory(
                composeNetSecurityInteractorProvider.get(), appSchedulersProvider.get(),
                composeErrorMessageMapperProvider.get()));
    }

    @Override
    public void inject(app.ui.contactinformation.ContactInformationController controller) {
        controller.setEmailValidator(new app.validation.EmailValidator());
        controller.setPresenter(contactInformationPresenterProvider.get());
        controller.setRxRelay(composeEventBusProvider.get());
    }

    @Override
    public void inject(app.ui.loginoptions.LoginOptionsFragment fragment) {
        fragment.setLoginOptionsPresenter(new app.ui.loginoptions.LoginOptionsPresenter(
                composeErrorMessageMapperProvider.get(), appPreferencesProvider.get(), biometricCheckerProvider.get()));
    }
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
