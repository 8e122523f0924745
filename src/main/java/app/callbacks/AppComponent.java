/*
 * Builds the app's object graph once per component and hands its pieces to the application,
 * screens, views and small per-activity components. The constructor stores the two modules and
 * calls initialize(), which assigns one Provider field per binding. Providers wrapped in
 * DoubleCheck create their object on the first get() and return that same object from then on
 * ("held once" below); bare lambdas build a new object on every get(). Lambda bodies read the
 * provider fields only when they run, but a provider passed to a create method or to factory() is
 * bound as it stands at that moment, so it must be assigned first. Each inject method then calls
 * get() on the providers it needs and sets the results through setters, public fields or injector
 * helpers.
 */
package app.callbacks;

import android.content.Context;

import app.account.model.ActiveAccountModel;
import app.account.model.BrandtierLorraNexModel;
import app.accounts.AccountManager2;
import app.di.factories.ProvideEventBusFactory;
import app.home.FieldInjector;
import app.home.HomeController;
import app.home.LoginPresenter;
import app.poslist.PosListLoader;
import app.prefs2.ObjectCache;
import app.suggestion.MsisdnSuggestionRepository;
import api.CustomerServiceApi;
import app.common.LocationHelper;
import app.common.TextNormalizer;
import app.di.factories.CustomerServiceFactory;
import app.di.factories.ProvideCartServiceFactory;
import app.di.factories.ProvideNetworkUtilsFactory;
import app.di.factories.ProvidePaymentServiceFactory;
import app.di.factories.ProvideSessionFactory;
import app.di.factories.ProvideSettingsFactory;
import app.di.factories.ProvideSyncFactory;
import app.fcm.FcmTokenManager;
import app.repository.ConsentsRepository;
import app.repository.FcmTokenRepository;
import app.language.ErrorMessageMapper;
import app.language.SettingsRepositoryFactory;
import app.language.StringResources;
import app.language2.LanguageFragment;
import app.language2.LanguagePresenter;
import app.poslist.PosListFragment;
import app.poslist.PosListModel;
import app.poslist.PosListSearchPresenter;
import app.poslist2.PosListPresenter;
import app.poslist2.PosMapFragment;
import io.ConsentsFragment;
import io.ConsentsUseCase;
import io.DataProtectionPresenter;
import lv.tele2.app.services.AppFirebaseMessagingService;
import lv.tele2.app.utils.EventBus;
import lv.tele2.app.utils.ExternalIntentLauncher;
import theme.ThemeController;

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

    /**
     * Kept for the component's whole life, because lambdas pass it to module calls each time they
     * run, such as ProvideCryptoFactory.provideCrypto and appModule.provideCommonUtils.
     */
    private final AppModule appModule;
    /**
     * Also read at get() time: createPaymentService and createCatalogService run on it whenever
     * the contact information presenter or the data buckets repository is built.
     */
    private final ServiceModule serviceModule;

    /**
     * Held once. Every context-based provider and injection below shares this single Context.
     */
    private Provider<Context> contextProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the factory; nothing in this
     * component caches the cipher.
     */
    private Provider<TextCipher> textCipherProvider;
    /**
     * Unscoped, and handed to the account store factory through factory().
     */
    private Provider<AccountMigrator> accountMigratorProvider;
    /**
     * Held once, so every model, presenter and setter below that takes the account store works on
     * the same stored accounts.
     */
    private Provider<AccountStore> accountStoreProvider;
    /**
     * Held once. The preferences, feature switch, auth request builder and DraleZo selector all
     * read this one object.
     */
    private Provider<BuildConfigData> buildConfigDataProvider;
    /**
     * Held once. The application, web view, language selector, month view, theme controller and
     * many presenters all receive this same object.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * A second preferences object, held once. In this component only the preference migration
     * reads it.
     */
    private Provider<AppPreferences2> appPreferences2Provider;
    private Provider<PrefsMigration> prefsMigrationProvider;
    /**
     * Held once and built over the build config. The policy, dashboard, drawer, referral models
     * and services tab read it.
     */
    private Provider<FeatureSwitch> featureSwitchProvider;
    /**
     * Unscoped: each get() asks ProvideRepositoryFactory again. The sync manager below reads it
     * once into a local, so the models it builds share one result.
     */
    private Provider<AppSchedulers> appSchedulersProvider;
    private Provider<ObjectsRepository> objectsRepositoryProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    /**
     * Unscoped. Each Retrofit factory receives this provider itself, not an instance.
     */
    private Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;
    /**
     * Held once, so both HTTP clients log through one interceptor.
     */
    private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Unscoped: each get() builds an interceptor over the shared context.
     */
    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    /**
     * Unscoped. The token refresher and the auth interceptor each take it through factory().
     */
    private Provider<AuthRequestBuilder> authRequestBuilderProvider;
    /**
     * Unscoped. The token refresher reaches it only through the delegate set up in initialize().
     */
    private Provider<BrandtierAuthRepository> brandtierAuthRepositoryProvider;
    /**
     * Held once. The auth interceptor takes this one refresher.
     */
    private Provider<BrandtierTokenRefresher> brandtierTokenRefresherProvider;
    /**
     * Held once. Both HTTP clients are built with this provider.
     */
    private Provider<AuthInterceptor> authInterceptorProvider;
    /**
     * Main API client. The loyalty client beside it is built from the same three interceptor
     * providers.
     */
    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
    private Provider<okhttp3.OkHttpClient> loyaltyOkHttpClientProvider;
    /**
     * Main and loyalty Retrofits, each held once and built over its own client.
     */
    private Provider<retrofit2.Retrofit> retrofitProvider;
    private Provider<retrofit2.Retrofit> loyaltyRetrofitProvider;
    /**
     * Held once over the main Retrofit and passed to many of the models and repositories below.
     */
    private Provider<ApiService> apiServiceProvider;
    /**
     * Held once over the loyalty Retrofit. The auth repository and the BrandtierLorraNex model
     * take it.
     */
    private Provider<BrandtierApi> brandtierApiProvider;
    /**
     * Unscoped. The language manager receives it as a provider field.
     */
    private Provider<TranslationsRepository> translationsRepositoryProvider;
    /**
     * Held once. The application, the text widgets, e-shop, repairs, login screens and sync all
     * share this instance as translator or language source.
     */
    private Provider<LanguageManager> languageManagerProvider;
    private Provider<AppLockController> appLockControllerProvider;
    /**
     * Unscoped: each get() constructs a new BiometricChecker over the shared context.
     */
    private Provider<BiometricChecker> biometricCheckerProvider;
    /**
     * Held once. The checker it holds is the one made at its own first get().
     */
    private Provider<BiometricLoginPolicy> biometricLoginPolicyProvider;
    /**
     * Held once. Only the application receives it.
     */
    private Provider<AnalyticsService> analyticsServiceProvider;

    // region fields widgets
    private Provider<app.prefs2.ObjectCache> objectCacheProvider;
    /**
     * Built from the main Retrofit, not the loyalty one, and held once.
     */
    private Provider<api.CustomerServiceApi> customerServiceApiProvider;
    /**
     * Unscoped: every get() makes a new StringResources over the one context.
     */
    private Provider<app.language.StringResources> stringResourcesProvider;
    /**
     * Unscoped: every get() makes a new mapper from the shared Gson and a fresh StringResources.
     */
    private Provider<app.language.ErrorMessageMapper> errorMessageMapperProvider;
    /**
     * A Resources lookup through ResourcesFactory, redone on each get(). Shop filters, promotions,
     * info banners, smart TV and net security use it.
     */
    private Provider<android.content.res.Resources> netSecurityResourcesProvider;
    /**
     * Same BuildData source as buildDataProvider in the home region, but provideResources is
     * called directly on each get().
     */
    private Provider<app.mvp.BuildData> widgetsBuildDataProvider;
    /**
     * Held once. The users spinner and the credit limit screen receive the same dispatcher.
     */
    private Provider<app.formfields.ActivityLifecycleDispatcher> widgetsActivityLifecycleDispatcherProvider;
    /**
     * Unscoped: the file store is provided afresh on each get().
     */
    private Provider<invoice.InvoiceFileStore> widgetsInvoiceFileStoreProvider;
    private Provider<app.contact.BtContactInfoRepository> btContactInfoRepositoryProvider;
    private Provider<app.sim.PrepareSimInteractor> prepareSimInteractorProvider;
    /**
     * Held once. Support tickets, smart TV, the alias list, client info and my numbers share this
     * model.
     */
    private Provider<lorranex.LorraNexModel> supportLorraNexModelProvider;
    private Provider<app.devicemodels.CurrentPlanModel> currentPlanModelProvider;
    private Provider<outstanding.OutstandingPaymentModel> widgetsOutstandingPaymentModelProvider;
    private Provider<app.invoice.BtInvoicesRepository> widgetsInvoicesRepositoryProvider;
    private Provider<app.invoice.InvoicePdfRepository> widgetsInvoicePdfRepositoryProvider;
    private Provider<app.promotions.PromotionsModel> widgetsPromotionsModelProvider;
    private Provider<app.albezo.BucketBalancesModel> bucketBalancesModelProvider;
    private Provider<app.limits.PendingSpendingLimitModel> widgetsPendingSpendingLimitModelProvider;
    private Provider<app.shop.filters.ShopFiltersUseCase> widgetsShopFiltersUseCaseProvider;
    /**
     * The single SupportTicketsModel. The dashboard, drawer, ticket screens, marketing, services
     * tab and both support message presenters read it.
     */
    private Provider<support.SupportTicketsModel> supportTicketsModelProvider;
    // endregion fields widgets

    // region fields support
    private Provider<android.content.ContentResolver> supportContentResolverProvider;
    private Provider<support.SupportRepository> supportRepositoryProvider;
    /**
     * Unscoped factories over the held-once tickets model: each controller gets its own factory
     * but the same model.
     */
    private Provider<app.support2.TicketListViewModelFactory> ticketListViewModelFactoryProvider;
    private Provider<app.support.TicketViewModelFactory> ticketViewModelFactoryProvider;
    private Provider<app.ticket.TicketDetailsViewModelFactory> ticketDetailsViewModelFactoryProvider;
    /**
     * Held once, for the dashboard and the referral repository. The drawer and the sync manager
     * construct their own ReferralCodesModel.
     */
    private Provider<referral.ReferralCodesModel> referralCodesModelProvider;
    private Provider<referral.ReferralCodesRepository> referralCodesRepositoryProvider;
    private Provider<referral.ReferralViewModelFactory> referralViewModelFactoryProvider;
    /**
     * Unscoped. The repair status and details presenters and the dashboard each get their own
     * interactor.
     */
    private Provider<app.repair.RepairFollowInteractor> repairFollowInteractorProvider;
    /**
     * Unscoped. The POS loader and the repair screen's navigation helper each get a separate list
     * model.
     */
    private Provider<app.poslist.PosListModel> posListModelProvider;
    private Provider<app.poslist.PosListLoader> supportPosListLoaderProvider;
    private Provider<app.prisatra.RepairStatusPresenter> repairStatusPresenterProvider;
    private Provider<app.prisatra.details.RepairDetailsPresenter> repairDetailsPresenterProvider;
    // endregion fields support

    // region fields address
    private Provider<app.repository.AddressRepository> addressRepositoryProvider;
    /**
     * Held once, so both invoice delivery screens read the same delivery types repository.
     */
    private Provider<app.invoice.InvoiceDeliveryTypesRepository> addressDeliveryTypesRepositoryProvider;
    /**
     * Unscoped. The insurance presenters, the claim submitter and the social group loader each
     * receive their own.
     */
    private Provider<app.insurance.InsuranceRepository> addressInsuranceRepositoryProvider;
    /**
     * Held once. The statistics summary use case reads it.
     */
    private Provider<warmbilling.WarmBillingModel> addressWarmBillingModelProvider;
    // endregion fields address

    // region fields netsecurity
    private Provider<lv.tele2.app.utils.EventBus> eventBusProvider;
    /**
     * Held once and wrapped by the held-once repository below, so every net security screen works
     * on one incidents model.
     */
    private Provider<app.torderia.UserSecurityIncidentsModel> netSecurityIncidentsModelProvider;
    private Provider<app.torderia.NetSecurityRepository> netSecurityRepositoryProvider;
    /**
     * Unscoped: each net security controller gets its own interactor over the shared repository.
     */
    private Provider<app.torderia.NetSecurityInteractor> netSecurityInteractorProvider;
    /**
     * Held once. Every SmartTvRepository built below shares it.
     */
    private Provider<app.smarttv.PendingAddOnIdModel> pendingAddOnIdModelProvider;
    /**
     * Unscoped: each get() builds a manager with its own SmartTvRepository.
     */
    private Provider<app.smarttv.SmartTvPlanManager> smartTvPlanManagerProvider;
    // endregion fields netsecurity

    // region fields compose
    private Provider<app.smarttv.SmartTvRepository> smartTvRepositoryProvider;
    /**
     * Unscoped: each get() builds the presenter together with all of its models.
     */
    private Provider<app.ui.contactinformation.ContactInformationPresenter> contactInformationPresenterProvider;
    // endregion fields compose

    // region fields overview
    private Provider<lv.tele2.app.utils.LordeLioFormatter> lordeLioFormatterProvider;
    private Provider<app.ordering.DevicePhonesLoader> devicePhonesLoaderProvider;
    private Provider<app.ordering.CreditLimitLoader> creditLimitLoaderProvider;
    /**
     * Held once. Plan selection and the plan details presenter share it, while the sync manager
     * builds its own.
     */
    private Provider<app.devicemodels.AvailablePlansModel> availablePlansModelProvider;
    private Provider<app.devicemodels.PlanBindingModel> planBindingModelProvider;
    private Provider<model.contract.GetContractPasswordModel> contractPasswordModelProvider;
    /**
     * Unscoped: combines the held-once plan models with a new PlanOrderRepository on each get().
     */
    private Provider<app.ordering.PlanSelectionModel> planSelectionModelProvider;
    private Provider<app.repository.DataBucketsRepository> dataBucketsRepositoryProvider;
    private Provider<vehicles.VehiclesRepository> vehiclesRepositoryProvider;
    /**
     * Unscoped. Only the SIM activation screen takes it.
     */
    private Provider<app.sim.SimOrderRepository> simOrderRepositoryProvider;
    /**
     * Held once. Only the vehicle list takes it.
     */
    private Provider<app.myvehicles.ForceRefreshScheduler> forceRefreshSchedulerProvider;
    /**
     * Not held here: each get() goes back to ProvideSessionFactory.
     */
    private Provider<lv.tele2.app.utils.ExternalIntentLauncher> externalIntentLauncherProvider;
    /**
     * Unscoped: each overview controller injection builds a new dashboard presenter.
     */
    private Provider<app.dashboard.DashboardPresenter> dashboardPresenterProvider;
    /**
     * Unscoped: each info banner widget gets a new presenter.
     */
    private Provider<app.infobanner.InfoBannerPresenter> infoBannerPresenterProvider;
    private Provider<warmbilling.WarmBillingNotificationPresenter> warmBillingNotificationPresenterProvider;
    // endregion fields overview

    // region fields invoice
    private Provider<app.insurance.MobileInsuranceCache> invoiceMobileInsuranceCacheProvider;
    /**
     * Unscoped: each device insurance fragment gets a new presenter over the held-once insurance
     * cache.
     */
    private Provider<app.insurance3.InsurancePresenter> insurancePresenterProvider;
    private Provider<app.insurance3.ClaimViewModelFactory> claimViewModelFactoryProvider;
    /**
     * Held once. Invoice insurance presenters share it, while the sync manager builds its own.
     */
    private Provider<app.insurance.InvoiceInsuranceFetcher> invoiceInsuranceFetcherProvider;
    private Provider<app.invoice2.InvoiceInsurancePresenter> invoiceInsurancePresenterProvider;
    /**
     * Held once. Every bank payment presenter receives this same model.
     */
    private Provider<app.bills.payment.PaymentProvidersModel> paymentProvidersModelProvider;
    private Provider<app.bills.payment.BankPaymentPresenter> bankPaymentPresenterProvider;
    /**
     * Both core service caches are held once. The sync manager builds separate ones over the same
     * object cache.
     */
    private Provider<app.coreservices.AvailableCoreServicesCache> availableCoreServicesCacheProvider;
    private Provider<app.coreservices.ActiveCoreServicesCache> activeCoreServicesCacheProvider;
    private Provider<app.coreservices2.CoreServicesPresenter> coreServicesPresenterProvider;
    /**
     * Held once. Each marketing presenter gets this same repository.
     */
    private Provider<app.marketing.MarketingMessagesRepository> marketingMessagesRepositoryProvider;
    private Provider<app.marketing.MarketingMessagesPresenter> marketingMessagesPresenterProvider;
    /**
     * Unscoped: each services fragment gets a presenter over the held-once tickets model and
     * insurance cache.
     */
    private Provider<app.services.ServicesPresenter> servicesPresenterProvider;
    private Provider<app.store.product.EShopPresenter> eShopPresenterProvider;
    private Provider<so.SupportMessagesPresenter> invoiceSupportMessagesPresenterProvider;
    private Provider<invoice2.InvoicesPresenter> invoicesPresenterProvider;
    // endregion fields invoice

    // region fields login
    private Provider<app.repository.FcmTokenRepository> fcmTokenRepositoryProvider;
    /**
     * Held once. The messaging service, the login use case and the settings presenter share it.
     */
    private Provider<app.fcm.FcmTokenManager> fcmTokenManagerProvider;
    /**
     * Held once. AccountManager2 receives it.
     */
    private Provider<app.account.model.BrandtierLorraNexModel> brandtierLorraNexModelProvider;
    private Provider<app.account.model.ActiveAccountModel> activeAccountModelProvider;
    /**
     * Unscoped. AccountManager2, the biometric login presenter, the login screens and the sync
     * manager each get their own repository.
     */
    private Provider<app.suggestion.MsisdnSuggestionRepository> msisdnSuggestionRepositoryProvider;
    /**
     * Held once. The login use case, the sync manager and the home controller's presenter share
     * it.
     */
    private Provider<app.accounts.AccountManager2> accountManager2Provider;
    /**
     * Unscoped constructor reference. Some injections call new ActivityNavigator() directly
     * instead, which builds the same kind of object.
     */
    private Provider<app.formfields.ActivityNavigator> activityNavigatorProvider;
    /**
     * Unscoped: each login-related screen gets its own LoginUseCase over the shared account
     * manager and token manager.
     */
    private Provider<app.externalauth.LoginUseCase> loginUseCaseProvider;
    /**
     * Held once. The bank list on the main login screen and the sync manager use this instance.
     */
    private Provider<auth.external.ExternalAuthLoginModel> externalAuthLoginModelProvider;
    private Provider<app.events2.PerformanceTracer> performanceTracerProvider;
    /**
     * Held once. Its first get() builds the sync manager and every model it is given.
     */
    private Provider<app.accounts.SyncManager> syncManagerProvider;
    // endregion fields login

    // region fields home
    private Provider<TextNormalizer> textNormalizerProvider;
    /**
     * Unscoped, and produced by ProvidePaymentServiceFactory on serviceModule.
     */
    private Provider<ConsentsRepository> consentsRepositoryProvider;
    private Provider<deeplink.DeeplinkActionScheduler> deeplinkActionSchedulerProvider;
    private Provider<app.mvp.BuildData> buildDataProvider;
    /**
     * Unscoped: each get() builds a checker over a new AppSettingsRepository.
     */
    private Provider<appupdate.AppUpdateChecker> appUpdateCheckerProvider;
    // endregion fields home

    private AppComponent(AppModule appModule, ServiceModule serviceModule) {
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        // Runs before the constructor returns, so every provider field is assigned by the time any
        // inject method can be called. The lambdas and DoubleCheck wrappers build nothing until
        // their first get().
        initialize();
    }

    /**
     * Each call returns a new, empty Builder; modules set on one builder do not reach another.
     */
    public static Builder builderFactory() {
        return new Builder();
    }

    /**
     * A factory parameter takes a provider of the same binding.
     */
    private static <T> Factory<T> factory(Provider<T> provider) {
        // The method reference is bound to the provider object now, so a null provider throws
        // NullPointerException at this point; each argument must already be assigned. Each get()
        // on the result forwards to provider.get(), so scoping is kept: factory(contextProvider)
        // still yields the one cached Context.
        return provider::get;
    }

    /**
     * Order matters only where a provider field is read at once, as an argument to factory() or to
     * a create method. Lambda bodies read the fields later, at get() time, so they may name
     * providers assigned further down.
     */
    private void initialize() {
        // Assigned first because many of the factory() calls below bind to it.
        contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModule));
        textCipherProvider = ProvideAnalyticsFactory.create(appModule);
        accountMigratorProvider = ProvideNavigatorFactory.create(appModule);
        // Needs contextProvider, textCipherProvider and accountMigratorProvider assigned above,
        // since factory() binds them immediately.
        accountStoreProvider = DoubleCheck.provider(AccountManagerFactory.create(appModule,
                factory(contextProvider), factory(textCipherProvider), factory(accountMigratorProvider)));
        buildConfigDataProvider = DoubleCheck.provider(ProvideLocalStorageFactory.create(appModule));
        // Same rule: the context, cipher and build config providers are all set above.
        appPreferencesProvider = DoubleCheck.provider(UserStorageFactory.create(appModule,
                factory(contextProvider), factory(textCipherProvider), factory(buildConfigDataProvider)));
        appPreferences2Provider = DoubleCheck.provider(AppPreferencesFactory.create(appModule, factory(contextProvider)));
        // Takes the provider fields directly, so their current values are passed; a field assigned
        // later would arrive as null.
        prefsMigrationProvider = ProvideApiClientFactory.create(appModule, contextProvider,
                appPreferencesProvider, appPreferences2Provider, accountStoreProvider);
        // Held once and built from the build config data above.
        featureSwitchProvider = DoubleCheck.provider(ProvideProfileFactory.create(appModule, buildConfigDataProvider));
        appSchedulersProvider = ProvideRepositoryFactory.create(appModule);
        // Unscoped. The language manager and the login use case read it.
        objectsRepositoryProvider = SettingsHelperFactory.create(appModule);

        // Network: two Retrofits (main API and the loyalty API), each over its own client.
        gsonProvider = DoubleCheck.provider(DateFormatterFactory.create(appModule));
        // Takes gsonProvider as assigned above. Both Retrofits share this converter provider.
        converterFactoryProvider = ProvideLoggerFactory.create(appModule, gsonProvider);
        // Held once, so both clients take the same logging interceptor from it.
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(appModule));
        // Unscoped, built over the context through factory().
        userAgentInterceptorProvider = ContextServiceFactory.create(factory(contextProvider));
        // Unscoped, built from the account store and build config providers.
        authRequestBuilderProvider = ServiceFactory.create(factory(accountStoreProvider), factory(buildConfigDataProvider));
        // The token refresher reaches the loyalty API, whose client carries the interceptor that
        // uses the refresher: the repository is handed over lazily through a delegate.
        DelegateFactory<BrandtierAuthRepository> brandtierAuthRepositoryDelegate = new DelegateFactory<>();
        // The refresher gets the delegate, not the repository provider, which is still null here.
        // A get() on the delegate before setDelegate below throws IllegalStateException; after it,
        // every get() forwards to the real provider.
        brandtierTokenRefresherProvider = DoubleCheck.provider(HandlerFactory.create(factory(accountStoreProvider),
                factory(gsonProvider), factory(authRequestBuilderProvider), brandtierAuthRepositoryDelegate));
        // Held once and shared by both clients, so one interceptor and one refresher serve both
        // main and loyalty calls.
        authInterceptorProvider = DoubleCheck.provider(ProcessorFactory.create(factory(accountStoreProvider),
                factory(appPreferencesProvider), factory(authRequestBuilderProvider), factory(brandtierTokenRefresherProvider)));
        // The three interceptor providers are all assigned above, as factory() requires.
        okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule, factory(loggingInterceptorProvider),
                factory(userAgentInterceptorProvider), factory(authInterceptorProvider)));
        // Passes the providers themselves, not factory() wrappers. Since the logging and auth
        // providers are held once, both clients draw the same instances from them.
        loyaltyOkHttpClientProvider = DoubleCheck.provider(ProvideUserFactory.create(appModule, loggingInterceptorProvider,
                userAgentInterceptorProvider, authInterceptorProvider));
        // Main Retrofit: the main client plus the shared converter.
        retrofitProvider = DoubleCheck.provider(ProvideBillingFactory.create(appModule, okHttpClientProvider, converterFactoryProvider));
        // Loyalty Retrofit: the loyalty client plus the same converter.
        loyaltyRetrofitProvider = DoubleCheck.provider(ProvideTariffFactory.create(appModule, loyaltyOkHttpClientProvider, converterFactoryProvider));
        // Bound to the main Retrofit through factory().
        apiServiceProvider = DoubleCheck.provider(LoginServiceFactory.create(appModule, factory(retrofitProvider)));
        // Bound to the loyalty Retrofit, which makes BrandtierApi part of the refresher loop
        // closed below.
        brandtierApiProvider = DoubleCheck.provider(BalanceServiceFactory.create(appModule, factory(loyaltyRetrofitProvider)));
        // Not wrapped in DoubleCheck, so each get(), including those that arrive through the
        // delegate, goes back to ProvideOrderServiceFactory.
        brandtierAuthRepositoryProvider = ProvideOrderServiceFactory.create(serviceModule, apiServiceProvider,
                appSchedulersProvider, brandtierApiProvider);
        // Closes the loop. The refresher needs the repository, which needs BrandtierApi, then the
        // loyalty Retrofit and the loyalty client, whose auth interceptor holds the refresher.
        // DelegateFactory takes a delegate only once; a second call throws.
        DelegateFactory.setDelegate(brandtierAuthRepositoryDelegate, brandtierAuthRepositoryProvider);

        // Unscoped, and built from the held-once ApiService.
        translationsRepositoryProvider = LocaleRepositoryFactory.create(apiServiceProvider);
        // Receives six provider fields as they stand; all are assigned above.
        languageManagerProvider = DoubleCheck.provider(ScreenPresenterFactory.create(contextProvider,
                translationsRepositoryProvider, appSchedulersProvider, appPreferencesProvider,
                objectsRepositoryProvider, featureSwitchProvider));
        // Held once. The application, the biometric login presenter and the main activity share
        // one lock controller.
        appLockControllerProvider = DoubleCheck.provider(() -> new AppLockController(appPreferencesProvider.get()));
        // A lambda, so each get() constructs a new checker.
        biometricCheckerProvider = () -> new BiometricChecker(contextProvider.get());
        // Resolved lazily: the preferences, checker, feature switch and account store are read at
        // the first get() only.
        biometricLoginPolicyProvider = DoubleCheck.provider(() -> new BiometricLoginPolicy(appPreferencesProvider.get(),
                biometricCheckerProvider.get(), featureSwitchProvider.get(), accountStoreProvider.get()));
        // A constructor reference used as the provider; DoubleCheck keeps the first instance.
        analyticsServiceProvider = DoubleCheck.provider(AnalyticsService::new);

        // region providers widgets
        objectCacheProvider = DoubleCheck.provider(appModule::provideDefaultStore);
        // Reuses the main Retrofit provider, so customer calls go through the main client and its
        // interceptors.
        customerServiceApiProvider = DoubleCheck.provider(app.di.factories.CustomerServiceFactory.create(appModule, factory(retrofitProvider)));
        stringResourcesProvider = () -> new app.language.StringResources(contextProvider.get());
        // A new mapper on each get(). A target that asks twice, such as CreditPhonesFragment, ends
        // up holding two separate mappers.
        errorMessageMapperProvider = () -> new app.language.ErrorMessageMapper(gsonProvider.get(), stringResourcesProvider.get());
        // Reads the current context on each get() before asking ResourcesFactory.
        netSecurityResourcesProvider = () -> app.di.factories.ResourcesFactory.provideResources(appModule, contextProvider.get());
        // Unscoped: provideResources on appModule is called again on each get().
        widgetsBuildDataProvider = () -> app.di.factories.ProvideResourcesFactory.provideResources(appModule);
        // Held once; FileManagerFactory is asked only at the first get().
        widgetsActivityLifecycleDispatcherProvider = DoubleCheck.provider(() -> app.di.factories.FileManagerFactory.provideFileManager(appModule));
        // The same provideCrypto call is also made directly, outside this provider, in the ticket
        // details and info banner wiring.
        widgetsInvoiceFileStoreProvider = () -> app.di.factories.ProvideCryptoFactory.provideCrypto(appModule);
        // Held once. The account header, address edit, invoice delivery, SIM order, vehicles, the
        // login use case and sync share this contact info repository, while the contact
        // information presenter and the claim factory construct separate ones.
        btContactInfoRepositoryProvider = DoubleCheck.provider(() -> new app.contact.BtContactInfoRepository(
                apiServiceProvider.get(), customerServiceApiProvider.get(), accountStoreProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get()));
        // Held once. The eSIM order, SIM card and activation screens share it.
        prepareSimInteractorProvider = DoubleCheck.provider(app.di.factories.ProvideTrackerFactory.create(serviceModule,
                apiServiceProvider, accountStoreProvider, appSchedulersProvider));
        // Held once, built at first get() from the main and customer service APIs over the object
        // cache.
        supportLorraNexModelProvider = DoubleCheck.provider(() -> new lorranex.LorraNexModel(apiServiceProvider.get(),
                customerServiceApiProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        // Held once. The current plan item and plan selection share it; the sync manager builds
        // another over the same cache.
        currentPlanModelProvider = DoubleCheck.provider(() -> new app.devicemodels.CurrentPlanModel(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        // Held once, for the invoice bill view, the invoices presenter and the new-bill
        // notification view. The sync manager builds another.
        widgetsOutstandingPaymentModelProvider = DoubleCheck.provider(() -> new outstanding.OutstandingPaymentModel(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // Held once. The invoice bill view and the invoices presenter read it.
        widgetsInvoicesRepositoryProvider = DoubleCheck.provider(() -> new app.invoice.BtInvoicesRepository(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // Unscoped: each get() also asks for a new file store.
        widgetsInvoicePdfRepositoryProvider = () -> new app.invoice.InvoicePdfRepository(apiServiceProvider.get(),
                appSchedulersProvider.get(), widgetsInvoiceFileStoreProvider.get(), customerServiceApiProvider.get(),
                accountStoreProvider.get());
        // Held once. Each promotions banner wraps it in its own PromotionsRepository.
        widgetsPromotionsModelProvider = DoubleCheck.provider(() -> new app.promotions.PromotionsModel(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()));
        // Held once. The dashboard, the data balances view and the balance widget share it.
        bucketBalancesModelProvider = DoubleCheck.provider(() -> new app.albezo.BucketBalancesModel(
                apiServiceProvider.get(), customerServiceApiProvider.get(), gsonProvider.get(),
                languageManagerProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        // Held once. Each credit limit repository built below receives this same model.
        widgetsPendingSpendingLimitModelProvider = DoubleCheck.provider(() -> new app.limits.PendingSpendingLimitModel(
                objectCacheProvider.get()));
        // Held once. Its four catalogue models are built once with it and shared by product
        // filters, the e-shop presenter and the categories controller.
        widgetsShopFiltersUseCaseProvider = DoubleCheck.provider(() -> new app.shop.filters.ShopFiltersUseCase(
                new app.shop.filters.ProductsModel(apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.GetEShopCategoriesModel(apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.GetEShopProductsByTypeModel(apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                new app.shop.filters.ProductFiltersModel(apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                languageManagerProvider.get(), netSecurityResourcesProvider.get()));
        // Builds its own SupportRepository inline, reading the content resolver straight from the
        // context rather than through supportContentResolverProvider.
        supportTicketsModelProvider = DoubleCheck.provider(() -> new support.SupportTicketsModel(
                new support.SupportRepository(customerServiceApiProvider.get(), accountStoreProvider.get(),
                        appPreferencesProvider.get(), contextProvider.get().getContentResolver(),
                        new support.UnreadMessagesModel(customerServiceApiProvider.get(), accountStoreProvider.get(),
                                objectCacheProvider.get()),
                        new support.AppendMessageModel(objectCacheProvider.get())),
                supportLorraNexModelProvider.get()));
        // endregion providers widgets

        // region providers support
        supportContentResolverProvider = () -> app.di.factories.ProvideContentResolverFactory
                .provideContentResolver(appModule, contextProvider.get());
        supportRepositoryProvider = DoubleCheck.provider(() -> new support.SupportRepository(
                customerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get(),
                supportContentResolverProvider.get(),
                new support.UnreadMessagesModel(customerServiceApiProvider.get(), accountStoreProvider.get(),
                        objectCacheProvider.get()),
                new support.AppendMessageModel(objectCacheProvider.get())));
        // Each get() builds a new factory with a fresh mapper; the tickets model is the held-once
        // one.
        ticketListViewModelFactoryProvider = () -> new app.support2.TicketListViewModelFactory(
                supportTicketsModelProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get());
        // Same shape as the ticket list factory, for the ticket categories screen.
        ticketViewModelFactoryProvider = () -> new app.support.TicketViewModelFactory(
                supportTicketsModelProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get());
        // The PDF repository built here repeats the construction
        // widgetsInvoicePdfRepositoryProvider uses, calling provideCrypto directly.
        ticketDetailsViewModelFactoryProvider = () -> new app.ticket.TicketDetailsViewModelFactory(
                supportTicketsModelProvider.get(), appSchedulersProvider.get(),
                new app.address.step.AttachmentItemFactory(supportContentResolverProvider.get()),
                new app.invoice.InvoicePdfRepository(apiServiceProvider.get(), appSchedulersProvider.get(),
                        app.di.factories.ProvideCryptoFactory.provideCrypto(appModule),
                        customerServiceApiProvider.get(), accountStoreProvider.get()),
                errorMessageMapperProvider.get());
        referralCodesModelProvider = DoubleCheck.provider(() -> new referral.ReferralCodesModel(
                objectCacheProvider.get(), appSchedulersProvider.get(), apiServiceProvider.get(),
                featureSwitchProvider.get(), accountStoreProvider.get()));
        // Unscoped. Every repository it builds shares the held-once ReferralCodesModel.
        referralCodesRepositoryProvider = () -> new referral.ReferralCodesRepository(apiServiceProvider.get(),
                referralCodesModelProvider.get(), accountStoreProvider.get());
        // The two referral use cases each call referralCodesRepositoryProvider.get(), so they hold
        // separate repositories over the one held-once ReferralCodesModel.
        referralViewModelFactoryProvider = () -> new referral.ReferralViewModelFactory(
                new referral.GetReferralCodesUseCase(referralCodesRepositoryProvider.get()),
                new referral.MarkCodeUsedUseCase(referralCodesRepositoryProvider.get()),
                new referral.GetReferralContactsUseCase(
                        new referral.ContactsRepository(supportContentResolverProvider.get()),
                        new referral.PendingReferralCodesStore(objectCacheProvider.get()),
                        new referral.CustomersChecker(customerServiceApiProvider.get()),
                        appSchedulersProvider.get()),
                appSchedulersProvider.get(), errorMessageMapperProvider.get());
        // Unscoped: each get() asks the service module for a history service and builds a new
        // subscriptions request.
        repairFollowInteractorProvider = () -> new app.repair.RepairFollowInteractor(
                app.di.factories.ProvideHistoryServiceFactory.provideHistoryService(serviceModule,
                        apiServiceProvider.get(), appSchedulersProvider.get()),
                new app.repair.RepairSubscriptionsRequest(apiServiceProvider.get(), objectCacheProvider.get(),
                        appSchedulersProvider.get()),
                languageManagerProvider.get());
        // Unscoped: each get() builds a new list model over ApiService and the schedulers.
        posListModelProvider = () -> new app.poslist.PosListModel(apiServiceProvider.get(),
                appSchedulersProvider.get());
        // Each get() also builds a new list model.
        supportPosListLoaderProvider = () -> new app.poslist.PosListLoader(errorMessageMapperProvider.get(),
                posListModelProvider.get(), appSchedulersProvider.get());
        // Each repair presenter gets its own RepairFollowInteractor, since that provider is
        // unscoped.
        repairStatusPresenterProvider = () -> new app.prisatra.RepairStatusPresenter(
                repairFollowInteractorProvider.get(), errorMessageMapperProvider.get());
        // Same as the status presenter, plus a new StringResources.
        repairDetailsPresenterProvider = () -> new app.prisatra.details.RepairDetailsPresenter(
                repairFollowInteractorProvider.get(), stringResourcesProvider.get(),
                errorMessageMapperProvider.get());
        // endregion providers support

        // region providers address
        addressRepositoryProvider = () -> new app.repository.AddressRepository(customerServiceApiProvider.get());
        // Held once; built at first get() over the shared APIs, cache and account store.
        addressDeliveryTypesRepositoryProvider = DoubleCheck.provider(() -> new app.invoice.InvoiceDeliveryTypesRepository(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // Calls ProvideContentResolverFactory directly, the same call
        // supportContentResolverProvider makes.
        addressInsuranceRepositoryProvider = () -> new app.insurance.InsuranceRepository(customerServiceApiProvider.get(),
                accountStoreProvider.get(),
                app.di.factories.ProvideContentResolverFactory.provideContentResolver(appModule, contextProvider.get()));
        addressWarmBillingModelProvider = DoubleCheck.provider(() -> new warmbilling.WarmBillingModel(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // endregion providers address

        // region providers netsecurity
        eventBusProvider = () -> app.di.factories.ProvideNetworkUtilsFactory.provideNetworkUtils(appModule);
        netSecurityIncidentsModelProvider = DoubleCheck.provider(() -> new app.torderia.UserSecurityIncidentsModel(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // Takes the incidents model at its first get(); from then on both are held once.
        netSecurityRepositoryProvider = DoubleCheck.provider(() -> new app.torderia.NetSecurityRepository(
                customerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get(),
                netSecurityIncidentsModelProvider.get()));
        // appModule.provideCommonUtils() runs on each get(), like the other dependencies that are
        // not held once.
        netSecurityInteractorProvider = () -> new app.torderia.NetSecurityInteractor(netSecurityRepositoryProvider.get(),
                accountStoreProvider.get(), netSecurityResourcesProvider.get(), appModule.provideCommonUtils());
        // Held once over the shared object cache.
        pendingAddOnIdModelProvider = DoubleCheck.provider(() ->
                new app.smarttv.PendingAddOnIdModel(objectCacheProvider.get()));
        // Each manager gets a new SmartTvRepository, but the held-once PendingAddOnIdModel and
        // LorraNex model.
        smartTvPlanManagerProvider = () -> new app.smarttv.SmartTvPlanManager(
                new app.smarttv.SmartTvRepository(customerServiceApiProvider.get(), accountStoreProvider.get(),
                        pendingAddOnIdModelProvider.get(), appPreferencesProvider.get()),
                supportLorraNexModelProvider.get(), accountStoreProvider.get(), netSecurityResourcesProvider.get());
        // endregion providers netsecurity

        // region providers compose
        // One object cache for the models below, so what one stores the others read.
        smartTvRepositoryProvider = () -> new app.smarttv.SmartTvRepository(customerServiceApiProvider.get(),
                accountStoreProvider.get(), pendingAddOnIdModelProvider.get(), appPreferencesProvider.get());
        // The ConsentsUseCase here wraps the payment service from serviceModule, while the
        // drawer's ConsentsUseCase wraps a ConsentsRepository; both also take the account store.
        contactInformationPresenterProvider = () -> new app.ui.contactinformation.ContactInformationPresenter(
                errorMessageMapperProvider.get(), accountStoreProvider.get(),
                new app.account.model.ContactInformationModel(apiServiceProvider.get(), objectCacheProvider.get(),
                        appSchedulersProvider.get(), customerServiceApiProvider.get(), accountStoreProvider.get()),
                new app.contact.BtContactInfoRepository(apiServiceProvider.get(), customerServiceApiProvider.get(),
                        accountStoreProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                new io.ConsentsUseCase(serviceModule.createPaymentService(customerServiceApiProvider.get(),
                        accountStoreProvider.get()), accountStoreProvider.get()),
                new app.repository.AddressRepository(customerServiceApiProvider.get()),
                appSchedulersProvider.get());
        // endregion providers compose

        // region providers overview
        lordeLioFormatterProvider = () -> new lv.tele2.app.utils.LordeLioFormatter(stringResourcesProvider.get());
        // Each loader gets a new ResidentDevicesModel over the shared object cache and account
        // store.
        devicePhonesLoaderProvider = () -> new app.ordering.DevicePhonesLoader(new app.devicemodels.ResidentDevicesModel(
                customerServiceApiProvider.get(), accountStoreProvider.get(), apiServiceProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get()), accountStoreProvider.get());
        // Same shape as the devices loader, with a new CreditLimitModel each time.
        creditLimitLoaderProvider = () -> new app.ordering.CreditLimitLoader(new app.devicemodels.CreditLimitModel(
                customerServiceApiProvider.get(), accountStoreProvider.get(), apiServiceProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get()), accountStoreProvider.get());
        // Held once, with preferences read at its first get().
        availablePlansModelProvider = DoubleCheck.provider(() -> new app.devicemodels.AvailablePlansModel(apiServiceProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get(), customerServiceApiProvider.get(),
                accountStoreProvider.get(), appPreferencesProvider.get()));
        // Held once. Plan selection and the plan details presenter take this same binding model.
        planBindingModelProvider = DoubleCheck.provider(() -> new app.devicemodels.PlanBindingModel(apiServiceProvider.get(),
                objectCacheProvider.get(), customerServiceApiProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get()));
        // Unscoped: each plan details injection gets a new contract password model.
        contractPasswordModelProvider = () -> new model.contract.GetContractPasswordModel(apiServiceProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get(), customerServiceApiProvider.get(),
                accountStoreProvider.get());
        // Mixes held-once models (current plan, available plans, binding) with a new order
        // repository and formatter per get().
        planSelectionModelProvider = () -> new app.ordering.PlanSelectionModel(currentPlanModelProvider.get(),
                availablePlansModelProvider.get(), new app.devicemodels.PlanOrderRepository(
                        customerServiceApiProvider.get(), apiServiceProvider.get(), accountStoreProvider.get(),
                        appSchedulersProvider.get()),
                planBindingModelProvider.get(), lordeLioFormatterProvider.get(), appSchedulersProvider.get());
        // Each get() calls createCatalogService on serviceModule with a new DataBucketsModel.
        dataBucketsRepositoryProvider = () -> serviceModule.createCatalogService(apiServiceProvider.get(),
                appSchedulersProvider.get(), customerServiceApiProvider.get(),
                new app.databucket.DataBucketsModel(apiServiceProvider.get(), customerServiceApiProvider.get(),
                        objectCacheProvider.get(), appSchedulersProvider.get(), appPreferencesProvider.get(),
                        accountStoreProvider.get()),
                accountStoreProvider.get());
        // Vehicles read contact info through the held-once repository.
        vehiclesRepositoryProvider = () -> new vehicles.VehiclesRepository(apiServiceProvider.get(),
                btContactInfoRepositoryProvider.get());
        // Unscoped: each get() builds a new SIM order repository.
        simOrderRepositoryProvider = () -> new app.sim.SimOrderRepository(apiServiceProvider.get(), accountStoreProvider.get());
        // Held once, from ProvideImageLoaderFactory.
        forceRefreshSchedulerProvider = DoubleCheck.provider(app.di.factories.ProvideImageLoaderFactory.create(appModule));
        // Receives the mapper and strings providers themselves, not instances.
        externalIntentLauncherProvider = app.di.factories.ProvideSessionFactory.create(appModule,
                errorMessageMapperProvider, stringResourcesProvider);
        // The dashboard counts support messages, repairs and referral codes through the support
        // bin's providers (supportTicketsModelProvider, repairFollowInteractorProvider,
        // referralCodesModelProvider).
        dashboardPresenterProvider = () -> new app.dashboard.DashboardPresenter(errorMessageMapperProvider.get(),
                new app.databalance.DataBalanceUseCase(bucketBalancesModelProvider.get()), appSchedulersProvider.get(),
                accountStoreProvider.get(), repairFollowInteractorProvider.get(), devicePhonesLoaderProvider.get(),
                supportTicketsModelProvider.get(),
                new app.dralezo.DraleZoSelector(appPreferencesProvider.get(), buildConfigDataProvider.get()),
                biometricLoginPolicyProvider.get(), referralCodesModelProvider.get(), featureSwitchProvider.get());
        // Builds AccountStorage and InfoBannerFactory with direct module calls rather than through
        // the matching provider fields.
        infoBannerPresenterProvider = () -> new app.infobanner.InfoBannerPresenter(accountStoreProvider.get(),
                new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                new app.storage.AccountStorage(customerServiceApiProvider.get(), accountStoreProvider.get(),
                        app.di.factories.ProvideCryptoFactory.provideCrypto(appModule)),
                appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                new app.infobanner.InfoBannerFactory(app.di.factories.ResourcesFactory.provideResources(appModule,
                        contextProvider.get()), accountStoreProvider.get()));
        // The overview's new-bill notification (WarmBillingNotificationView, widgets bin) takes
        // this presenter through WarmBillingNotificationViewInjector.setPresenter.
        warmBillingNotificationPresenterProvider = () -> new warmbilling.WarmBillingNotificationPresenter(
                new outstanding.OutstandingPaymentModel(apiServiceProvider.get(), objectCacheProvider.get(),
                        appSchedulersProvider.get(), customerServiceApiProvider.get(), accountStoreProvider.get()),
                appSchedulersProvider.get(), errorMessageMapperProvider.get());
        // endregion providers overview

        // region providers invoice
        // Device insurance: the cache keeps its TTL between screens, so it is held once.
        invoiceMobileInsuranceCacheProvider = DoubleCheck.provider(() -> new app.insurance.MobileInsuranceCache(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), customerServiceApiProvider.get(), appPreferencesProvider.get()));
        // addressInsuranceRepositoryProvider is asked twice, so the presenter and its
        // ClaimStatusFetcher hold separate InsuranceRepository instances.
        insurancePresenterProvider = () -> new app.insurance3.InsurancePresenter(errorMessageMapperProvider.get(),
                invoiceMobileInsuranceCacheProvider.get(), addressInsuranceRepositoryProvider.get(),
                new app.insurance.ClaimStatusFetcher(addressInsuranceRepositoryProvider.get(), appPreferencesProvider.get()));
        // The ClaimSubmitter shares the held-once MobileInsuranceCache with the insurance
        // presenter; the BtContactInfoRepository here is a new one.
        claimViewModelFactoryProvider = () -> new app.insurance3.ClaimViewModelFactory(
                new app.insurance.ClaimSubmitter(addressInsuranceRepositoryProvider.get(),
                        invoiceMobileInsuranceCacheProvider.get(), appPreferencesProvider.get()),
                new app.contact.BtContactInfoRepository(apiServiceProvider.get(), customerServiceApiProvider.get(),
                        accountStoreProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get()),
                errorMessageMapperProvider.get(), appSchedulersProvider.get(),
                new app.validation.EmailValidator(), app.di.factories.MsisdnValidatorFactory.provideMsisdnValidator(appModule),
                new app.address.step.AttachmentItemFactory(supportContentResolverProvider.get()),
                new app.insurance.CachedFileAttachmentModel(objectCacheProvider.get()));
        // Invoice insurance
        invoiceInsuranceFetcherProvider = DoubleCheck.provider(() -> new app.insurance.InvoiceInsuranceFetcher(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), customerServiceApiProvider.get()));
        // appSchedulersProvider.get() is passed twice, in the second and fifth argument positions.
        invoiceInsurancePresenterProvider = () -> new app.invoice2.InvoiceInsurancePresenter(
                invoiceInsuranceFetcherProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                new app.insurance.InsuranceActionRepository(customerServiceApiProvider.get(), accountStoreProvider.get()),
                appSchedulersProvider.get());
        // Bank payment
        paymentProvidersModelProvider = DoubleCheck.provider(() -> new app.bills.payment.PaymentProvidersModel(
                apiServiceProvider.get(), customerServiceApiProvider.get(), objectCacheProvider.get(),
                appSchedulersProvider.get()));
        // Each presenter gets a new PaymentInfoRepository and the held-once PaymentProvidersModel.
        bankPaymentPresenterProvider = () -> new app.bills.payment.BankPaymentPresenter(
                errorMessageMapperProvider.get(),
                new app.payment2.PaymentInfoRepository(customerServiceApiProvider.get(), accountStoreProvider.get()),
                paymentProvidersModelProvider.get(), appSchedulersProvider.get());
        // Core services: both caches are shared so a toggle's saved lists are read back by the next screen.
        availableCoreServicesCacheProvider = DoubleCheck.provider(() -> new app.coreservices.AvailableCoreServicesCache(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), customerServiceApiProvider.get(), appPreferencesProvider.get()));
        // Held once, built from the same inputs as the available services cache.
        activeCoreServicesCacheProvider = DoubleCheck.provider(() -> new app.coreservices.ActiveCoreServicesCache(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), customerServiceApiProvider.get(), appPreferencesProvider.get()));
        // The CoreServiceRepository is new on each get(); only the two caches are shared.
        coreServicesPresenterProvider = () -> new app.coreservices2.CoreServicesPresenter(
                errorMessageMapperProvider.get(), availableCoreServicesCacheProvider.get(),
                activeCoreServicesCacheProvider.get(),
                new app.coreservices.CoreServiceRepository(apiServiceProvider.get(), appSchedulersProvider.get(),
                        customerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        // Marketing (SupportTicketsModel is the support region's single instance)
        marketingMessagesRepositoryProvider = DoubleCheck.provider(() -> new app.marketing.MarketingMessagesRepository(
                apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                accountStoreProvider.get(), customerServiceApiProvider.get(), appPreferencesProvider.get()));
        // The tickets model, marketing repository and preferences are shared; the reaction service
        // is built per presenter.
        marketingMessagesPresenterProvider = () -> new app.marketing.MarketingMessagesPresenter(
                errorMessageMapperProvider.get(), appPreferencesProvider.get(), supportTicketsModelProvider.get(),
                appSchedulersProvider.get(), accountStoreProvider.get(), marketingMessagesRepositoryProvider.get(),
                new app.marketing.MarketingReactionService(apiServiceProvider.get(), appSchedulersProvider.get(),
                        customerServiceApiProvider.get(), accountStoreProvider.get(), appPreferencesProvider.get()));
        // Services tab
        servicesPresenterProvider = () -> new app.services.ServicesPresenter(accountStoreProvider.get(),
                supportTicketsModelProvider.get(), appSchedulersProvider.get(), invoiceMobileInsuranceCacheProvider.get());
        // Store
        eShopPresenterProvider = () -> new app.store.product.EShopPresenter(widgetsShopFiltersUseCaseProvider.get(),
                languageManagerProvider.get(), contextProvider.get(), errorMessageMapperProvider.get());
        // Invoice tab
        invoiceSupportMessagesPresenterProvider = () -> new so.SupportMessagesPresenter(supportTicketsModelProvider.get(),
                appSchedulersProvider.get());
        // Combines the held-once invoices repository and outstanding payment model with a new PDF
        // repository.
        invoicesPresenterProvider = () -> new invoice2.InvoicesPresenter(errorMessageMapperProvider.get(),
                widgetsInvoicesRepositoryProvider.get(), widgetsInvoicePdfRepositoryProvider.get(), contextProvider.get(),
                widgetsOutstandingPaymentModelProvider.get(), appSchedulersProvider.get());
        // endregion providers invoice

        // region providers login
        fcmTokenRepositoryProvider = app.di.factories.ProvideCartServiceFactory.create(serviceModule, apiServiceProvider, accountStoreProvider);
        // Held once. It takes the raw provider fields, including the unscoped token repository
        // assigned above.
        fcmTokenManagerProvider = DoubleCheck.provider(app.di.factories.ProvideSyncFactory.create(appModule, accountStoreProvider,
                fcmTokenRepositoryProvider, appSchedulersProvider, appPreferencesProvider));
        // Held once. Combines BrandtierApi with the main and customer service APIs over the object
        // cache.
        brandtierLorraNexModelProvider = DoubleCheck.provider(() -> new app.account.model.BrandtierLorraNexModel(apiServiceProvider.get(),
                objectCacheProvider.get(), appSchedulersProvider.get(), brandtierApiProvider.get(),
                customerServiceApiProvider.get(), accountStoreProvider.get()));
        // Held once over the shared object cache.
        activeAccountModelProvider = DoubleCheck.provider(() -> new app.account.model.ActiveAccountModel(objectCacheProvider.get()));
        // Unscoped. Each instance works over the held-once object cache and account store.
        msisdnSuggestionRepositoryProvider = () -> new app.suggestion.MsisdnSuggestionRepository(objectCacheProvider.get(),
                accountStoreProvider.get());
        // Held once. Its auth repository is taken from the unscoped provider at that first get().
        accountManager2Provider = DoubleCheck.provider(() -> new app.accounts.AccountManager2(brandtierLorraNexModelProvider.get(),
                activeAccountModelProvider.get(), accountStoreProvider.get(), brandtierAuthRepositoryProvider.get(),
                msisdnSuggestionRepositoryProvider.get(), appPreferencesProvider.get(), appSchedulersProvider.get()));
        activityNavigatorProvider = app.formfields.ActivityNavigator::new;
        // Each use case gets the held-once account manager, token manager and contact info
        // repository.
        loginUseCaseProvider = () -> new app.externalauth.LoginUseCase(objectsRepositoryProvider.get(),
                brandtierAuthRepositoryProvider.get(), accountStoreProvider.get(), accountManager2Provider.get(),
                appPreferencesProvider.get(), btContactInfoRepositoryProvider.get(), fcmTokenManagerProvider.get(), gsonProvider.get());
        // Held once. It takes provider fields as they stand, and all of them are assigned above.
        externalAuthLoginModelProvider = DoubleCheck.provider(auth.external.ExternalAuthLoginModelFactory.create(apiServiceProvider,
                objectCacheProvider, appSchedulersProvider, customerServiceApiProvider));
        // Held once, obtained from appModule.repository on the first get().
        performanceTracerProvider = DoubleCheck.provider(appModule::repository);
        // The sync after log in refreshes every cache the screens read first; each model shares the
        // one ObjectCache, so what it stores is what the screens load.
        syncManagerProvider = DoubleCheck.provider(() -> {
            // Each dependency is read into a local once, so the models built below share one
            // AppSchedulers and one LanguageManager, even though appSchedulersProvider itself
            // caches nothing.
            api.ApiService api = apiServiceProvider.get();
            app.prefs2.ObjectCache cache = objectCacheProvider.get();
            AppSchedulers schedulers = appSchedulersProvider.get();
            api.CustomerServiceApi customerApi = customerServiceApiProvider.get();
            AccountStore accounts = accountStoreProvider.get();
            AppPreferences prefs = appPreferencesProvider.get();
            LanguageManager languages = languageManagerProvider.get();
            // These inline models are separate from the held-once ones above, such as
            // currentPlanModelProvider. The contact info repository, msisdn suggestions, account
            // manager and external auth model come from their providers instead.
            return new app.accounts.SyncManager(
                    new app.devicemodels.CurrentPlanModel(api, cache, schedulers, customerApi, accounts, prefs),
                    btContactInfoRepositoryProvider.get(),
                    new app.albezo.BucketBalancesModel(api, customerApi, gsonProvider.get(), languages, cache, schedulers, accounts),
                    new lorranex.LorraNexModel(api, customerApi, cache, schedulers, accounts),
                    msisdnSuggestionRepositoryProvider.get(),
                    accountManager2Provider.get(),
                    new app.invoice.BtInvoicesRepository(api, cache, schedulers, customerApi, accounts),
                    new app.devicemodels.AvailablePlansModel(api, cache, schedulers, customerApi, accounts, prefs),
                    new app.widget.AppWidgetUpdater(contextProvider.get()),
                    languages,
                    schedulers,
                    accounts,
                    eventBusProvider.get(),
                    new app.accounts.ApiWrapper(customerApi),
                    new app.coreservices.AvailableCoreServicesCache(api, cache, schedulers, accounts, customerApi, prefs),
                    new app.coreservices.ActiveCoreServicesCache(api, cache, schedulers, accounts, customerApi, prefs),
                    new app.shop.filters.ShopFiltersUseCase(
                            new app.shop.filters.ProductsModel(api, cache, schedulers),
                            new app.shop.filters.GetEShopCategoriesModel(api, cache, schedulers),
                            new app.shop.filters.GetEShopProductsByTypeModel(api, cache, schedulers),
                            new app.shop.filters.ProductFiltersModel(api, cache, schedulers),
                            languages,
                            contextProvider.get().getResources()),
                    new app.insurance.MobileInsuranceCache(api, cache, schedulers, accounts, customerApi, prefs),
                    new app.insurance.InvoiceInsuranceFetcher(api, cache, schedulers, accounts, customerApi),
                    new app.account.model.ContactInformationModel(api, cache, schedulers, customerApi, accounts),
                    new outstanding.OutstandingPaymentModel(api, cache, schedulers, customerApi, accounts),
                    new referral.ReferralCodesModel(cache, schedulers, api, featureSwitchProvider.get(), accounts),
                    externalAuthLoginModelProvider.get(),
                    featureSwitchProvider.get());
        });
        // endregion providers login

        // region providers home
        textNormalizerProvider = ProvideSettingsFactory.create(appModule);
        // Unscoped. It receives the customer API and account store provider fields, both assigned
        // above.
        consentsRepositoryProvider = ProvidePaymentServiceFactory.create(serviceModule, customerServiceApiProvider,
                accountStoreProvider);
        // Held once. The launcher and the main activity share it.
        deeplinkActionSchedulerProvider = DoubleCheck.provider(app.di.factories.ProvidePreferencesFactory.create(appModule));
        // Unscoped. The launcher presenter and the settings presenter each take a BuildData from
        // it.
        buildDataProvider = app.di.factories.ProvideResourcesFactory.create(appModule);
        // Each get() builds a new AppSettingsRepository and AppVersionProvider.
        appUpdateCheckerProvider = () -> new appupdate.AppUpdateChecker(
                new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                new appupdate.AppVersionProvider());
        // endregion providers home
    }

    /**
     * Sets nine members on the application. Seven come from held-once providers, so the
     * application shares those instances with later injections; the preference migration and
     * schedulers objects are fresh.
     */
    @Override
    public void injectApp(Tele2App app) {
        TeleAppSetters.setStartupHelper(app, languageManagerProvider.get());
        TeleAppSetters.setErrorHandler(app, featureSwitchProvider.get());
        TeleAppSetters.setThemeSettings(app, appPreferencesProvider.get());
        TeleAppSetters.setForegroundTracker(app, appLockControllerProvider.get());
        TeleAppSetters.setSessionManager(app, biometricLoginPolicyProvider.get());
        TeleAppSetters.setAnalytics(app, analyticsServiceProvider.get());
        TeleAppSetters.setLoginManager(app, accountStoreProvider.get());
        // The only place in this component that asks for PrefsMigration.
        TeleAppSetters.setStartupTasks(app, prefsMigrationProvider.get());
        TeleAppSetters.setAppRouter(app, appSchedulersProvider.get());
    }

    /**
     * Returns the held-once AppPreferences, the same object the setters in this component receive.
     */
    @Override
    public AppPreferences languageSettings() {
        return appPreferencesProvider.get();
    }

    /**
     * Gives the web view the shared preferences and account store.
     */
    @Override
    public void inject(WebViewExternal view) {
        WebViewExternalSetters.setAppSharedPrefs(view, appPreferencesProvider.get());
        WebViewExternalSetters.setAccountHelper(view, accountStoreProvider.get());
    }

    // region injection widgets
    @Override
    public void inject(lv.tele2.app.ui.widget.invoices.InvoiceBillView view) {
        // Each injection builds a new presenter over the held-once outstanding payment model and
        // invoices repository. widgetsBuildDataProvider is asked twice, once for the presenter and
        // once for the view.
        view.setPresenter(new app.payment.OutstandingPaymentPresenter(widgetsOutstandingPaymentModelProvider.get(),
                widgetsInvoicesRepositoryProvider.get(), widgetsInvoicePdfRepositoryProvider.get(),
                errorMessageMapperProvider.get(), appSchedulersProvider.get(), widgetsBuildDataProvider.get()));
        view.setBuildData(widgetsBuildDataProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.infobanner.InfoBannerView view) {
        // Builds a FeatureInfoBannerPresenter, which also takes the feature switch;
        // InfoBannerWidget gets the plain InfoBannerPresenter from its provider.
        view.setPresenter(new app.infobanner.FeatureInfoBannerPresenter(accountStoreProvider.get(),
                new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                new app.storage.AccountStorage(customerServiceApiProvider.get(), accountStoreProvider.get(),
                        widgetsInvoiceFileStoreProvider.get()),
                appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                new app.infobanner.InfoBannerFactory(netSecurityResourcesProvider.get(), accountStoreProvider.get()),
                featureSwitchProvider.get()));
    }

    /**
     * Fills the drawer's two slots, a view model factory and a view model, from the same set of
     * inputs.
     */
    @Override
    public void injectDrawerMenu(lv.tele2.app.ui.widget.drawer.AppDrawerMenu menu) {
        // One ConsentsUseCase and one ReferralCodesModel are built here and handed to both objects
        // set on the menu, so both read the same instances.
        io.ConsentsUseCase consentsUseCase = new io.ConsentsUseCase(
                new app.repository.ConsentsRepository(customerServiceApiProvider.get(), accountStoreProvider.get()),
                accountStoreProvider.get());
        // A new ReferralCodesModel, not the held-once one from referralCodesModelProvider; both
        // work over the shared object cache.
        referral.ReferralCodesModel referralCodesModel = new referral.ReferralCodesModel(objectCacheProvider.get(),
                appSchedulersProvider.get(), apiServiceProvider.get(), featureSwitchProvider.get(), accountStoreProvider.get());
        lv.tele2.app.ui.widget.drawer.AppDrawerMenuInjector.setSelectionListener(menu,
                new lv.tele2.app.ui.widget.drawer.NavigationViewViewModelFactory(accountStoreProvider.get(),
                        biometricLoginPolicyProvider.get(), supportTicketsModelProvider.get(), consentsUseCase,
                        appSchedulersProvider.get(), featureSwitchProvider.get(), referralCodesModel));
        lv.tele2.app.ui.widget.drawer.AppDrawerMenuInjector.setNavigator(menu,
                new lv.tele2.app.ui.widget.drawer.NavigationViewViewModel(accountStoreProvider.get(),
                        biometricLoginPolicyProvider.get(), supportTicketsModelProvider.get(), consentsUseCase,
                        appSchedulersProvider.get(), featureSwitchProvider.get(), referralCodesModel));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.supportmessage.SupportMessageNotificationView view) {
        // Built inline the same way as invoiceSupportMessagesPresenterProvider builds it.
        view.setPresenter(new so.SupportMessagesPresenter(supportTicketsModelProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.offers.PromotionsBannerView view) {
        // Each banner gets a new PromotionsRepository over the held-once PromotionsModel.
        lv.tele2.app.ui.widget.offers.PromotionsBannerViewInjector.setPresenter(view,
                new lv.tele2.app.ui.widget.offers.PromotionsViewModel(
                        new app.promotions.PromotionsRepository(widgetsPromotionsModelProvider.get(), netSecurityResourcesProvider.get()),
                        errorMessageMapperProvider.get()));
    }

    @Override
    public void injectClientHeader(lv.tele2.app.ui.widget.clientheader.ClientHeaderView view) {
        // The header reads contact info through the held-once repository shared with address edit
        // and login.
        view.setClientHeaderPresenter(new account.header.AccountInfoPresenter(errorMessageMapperProvider.get(),
                accountStoreProvider.get(), btContactInfoRepositoryProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.addressedit.AddressEditView view) {
        // A new AddressRepository for each view; the contact info repository is the shared one.
        view.setPresenter(new address.edit.AddressEditPresenter(
                new app.repository.AddressRepository(customerServiceApiProvider.get()),
                appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                btContactInfoRepositoryProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.common.DialogPresenter presenter) {
        presenter.stringProvider = stringResourcesProvider.get();
    }

    /**
     * Sets three members; the presenter needs both the sync manager and a login use case.
     */
    @Override
    public void inject(lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView view) {
        // The held-once dispatcher; the credit limit screen receives the same one as its router.
        view.setActivityLifecycleWatcher(widgetsActivityLifecycleDispatcherProvider.get());
        view.setNavigator(new app.formfields.ActivityNavigator());
        // syncManagerProvider and loginUseCaseProvider are built in the login and home regions.
        view.setUsersSpinnerPresenter(new lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerPresenter(
                errorMessageMapperProvider.get(),
                new lv.tele2.app.ui.widget.ussersspinner.AliasListLoader(supportLorraNexModelProvider.get(), accountStoreProvider.get()),
                syncManagerProvider.get(), loginUseCaseProvider.get()));
    }

    /**
     * The presenter reads the held-once CurrentPlanModel that plan selection also uses.
     */
    @Override
    public void inject(lv.tele2.app.ui.currentplan.CurrentPlanItemView view) {
        view.setCurrentPlanItemPresenter(new app.contract.password.CurrentPlanPresenter(
                errorMessageMapperProvider.get(), currentPlanModelProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.pin.BioAuthActivity activity) {
        // BioAuthActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.store.filters.ProductFiltersView view) {
        // Uses the held-once ShopFiltersUseCase, which the e-shop presenter and the categories
        // controller also receive.
        view.setPresenter(new presentation.ProductFiltersPresenter(widgetsShopFiltersUseCaseProvider.get(),
                appSchedulersProvider.get(), errorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.simcard.ESimOrderController controller) {
        // Builds a new SimOrderRepository inline, the same construction simOrderRepositoryProvider
        // uses for SimActivationController.
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimCardViewModelFactory(
                btContactInfoRepositoryProvider.get(),
                new app.sim.SimOrderRepository(apiServiceProvider.get(), accountStoreProvider.get()),
                prepareSimInteractorProvider.get(), accountStoreProvider.get(),
                errorMessageMapperProvider.get(), appSchedulersProvider.get()));
        controller.setEmailValidator(new app.validation.EmailValidator());
    }

    @Override
    public void inject(lv.tele2.app.ui.BarcodeScanActivity activity) {
        // BarcodeScanActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.Tele2TextView view) {
        // Translated through the held-once LanguageManager, as are the edit text and the language
        // selector; the bullet text, check box and button get a new StringResources instead.
        lv.tele2.app.ui.widget.Tele2TextViewInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.clientinfo.ClientInfoView view) {
        // The presenter gets a fresh mapper and the held-once LorraNex model.
        lv.tele2.app.ui.widget.clientinfo.ClientInfoViewPresenterInjector.setPresenter(view,
                new app.msisdn.LorraNexPresenter(errorMessageMapperProvider.get(), appSchedulersProvider.get(),
                        supportLorraNexModelProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationView view) {
        // Strings and presenter are set separately. The presenter built here uses the held-once
        // OutstandingPaymentModel of the widgets region.
        lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationViewInjector.setResourceProvider(view,
                stringResourcesProvider.get());
        lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationViewInjector.setPresenter(view,
                new warmbilling.WarmBillingNotificationPresenter(widgetsOutstandingPaymentModelProvider.get(),
                        appSchedulersProvider.get(), errorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.BulletTextView view) {
        lv.tele2.app.ui.widget.BulletTextViewInjector.injectTranslator(view, stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.AppCheckBox view) {
        // A new StringResources per check box, as for the bullet text view.
        lv.tele2.app.ui.widget.AppCheckBoxInjector.injectTranslator(view, stringResourcesProvider.get());
    }

    @Override
    public void injectLanguageSelector(lv.tele2.app.ui.widget.LanguageSelector view) {
        // The same AppPreferences object serves as the selector's listener.
        lv.tele2.app.ui.widget.LanguageSelectorInjector.injectSelectorListener(view, appPreferencesProvider.get());
        lv.tele2.app.ui.widget.LanguageSelectorInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void injectTele2Button(lv.tele2.app.ui.widget.Tele2Button view) {
        lv.tele2.app.ui.widget.Tele2ButtonInjector.injectTranslator(view, stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.databalances.DataBalancesView view) {
        // Each view gets a new use case over the held-once BucketBalancesModel.
        lv.tele2.app.ui.widget.databalances.DataBalancesViewPresenterInjector.setPresenter(view,
                new app.databalance.DataBalancePresenter(errorMessageMapperProvider.get(),
                        new app.databalance.DataBalanceUseCase(bucketBalancesModelProvider.get())));
    }

    @Override
    public void inject(lv.tele2.app.ui.widget.Tele2EditText view) {
        lv.tele2.app.ui.widget.Tele2EditTextInjector.injectTranslator(view, languageManagerProvider.get());
    }

    @Override
    public void injectMonthTextView(lv.tele2.app.ui.widget.MonthTextView view) {
        // The listener slot takes the held-once preferences.
        lv.tele2.app.ui.widget.MonthTextViewInjector.injectListener(view, appPreferencesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.creditlimit.CreditLimitFragment controller) {
        // The router is the held-once dispatcher from FileManagerFactory.
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectRouter(controller,
                widgetsActivityLifecycleDispatcherProvider.get());
        // A new SpendingLimitRepository per injection, each sharing the held-once
        // PendingSpendingLimitModel.
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectPresenter(controller,
                new lv.tele2.app.ui.creditlimit.CreditLimitPresenter(errorMessageMapperProvider.get(),
                        new app.limits.SpendingLimitRepository(customerServiceApiProvider.get(),
                                accountStoreProvider.get(), appSchedulersProvider.get(),
                                widgetsPendingSpendingLimitModelProvider.get()),
                        appSchedulersProvider.get()));
        // A separate StringResources from the one the presenter's mapper holds.
        lv.tele2.app.ui.creditlimit.CreditLimitFragmentInjector.injectStringResolver(controller,
                stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.FeedbackActivity activity) {
        // FeedbackActivity has no injected members.
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishController controller) {
        lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishInjector.setPresenter(controller,
                new app.finishtimer.TimedFinishPresenter(errorMessageMapperProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeController controller) {
        // The dislike screen's presenter talks to ApiService directly, while the finish and start
        // screens get presenters built from a mapper alone.
        lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeInjector.setPresenter(controller,
                new app.feedback.FeedbackPresenter(errorMessageMapperProvider.get(), apiServiceProvider.get(),
                        appSchedulersProvider.get()));
        lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeInjector.setResourceProvider(controller,
                stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.start.FeedbackStartController controller) {
        lv.tele2.app.ui.feedback.screens.start.FeedbackStartControllerInjector.injectPresenter(controller,
                new lv.tele2.app.ui.feedback.screens.start.FeedbackStartPresenter(errorMessageMapperProvider.get()));
        // The string provider is a new StringResources, apart from the one inside the presenter's
        // mapper.
        lv.tele2.app.ui.feedback.screens.start.FeedbackStartControllerInjector.injectStringProvider(controller,
                stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.feedback.screens.like.FeedbackLikeController controller) {
        controller.translator = stringResourcesProvider.get();
    }

    @Override
    public void inject(app.numbers.MyNumbersFragment fragment) {
        // Strings go through the shared FragmentInjector helper, then the presenter is set over
        // the held-once LorraNex model.
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        app.numbers.MyNumbersFragmentInjector.injectPresenter(fragment,
                new app.numbers.MyNumbersPresenter(errorMessageMapperProvider.get(),
                        supportLorraNexModelProvider.get(), accountStoreProvider.get()));
    }
    // endregion injection widgets

    // region injection support
    @Override
    public void inject(referral.ReferralController controller) {
        // The primary target receives the mapper and the secondary a new ReferralViewModelFactory.
        referral.ModelTargetBinder.setPrimaryTarget(controller, errorMessageMapperProvider.get());
        referral.ModelTargetBinder.setSecondaryTarget(controller, referralViewModelFactoryProvider.get());
    }

    @Override
    public void inject(referral.ReferralInfoController controller) {
        referral.TargetBinder.setTarget(controller, errorMessageMapperProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.customersupport.ticketlist.SupportCenterController controller) {
        // Each controller gets a new factory, but all three ticket factories read the held-once
        // SupportTicketsModel.
        controller.viewModelFactory = ticketListViewModelFactoryProvider.get();
    }

    @Override
    public void inject(app.support.TicketCategoriesFragment controller) {
        controller.viewModelFactory = ticketViewModelFactoryProvider.get();
    }

    @Override
    public void inject(app.address.step.TicketStepController controller) {
        controller.setTranslator(stringResourcesProvider.get());
        // Built inline like the factory providers, with a new AttachmentItemFactory over the
        // content resolver.
        controller.viewModelFactory = new app.address.step.StepViewModelFactory(supportTicketsModelProvider.get(),
                appSchedulersProvider.get(), new app.address.step.AttachmentItemFactory(supportContentResolverProvider.get()),
                errorMessageMapperProvider.get());
    }

    @Override
    public void inject(ticketdetails.TicketDetailsController controller) {
        // The factory carries its own PDF repository and attachment item factory.
        controller.viewModelFactory = ticketDetailsViewModelFactoryProvider.get();
    }

    @Override
    public void inject(lv.tele2.app.ui.prisatra.main.PrisaTraController controller) {
        // Sets seven members in turn, starting with the translator field and then six injector
        // calls.
        controller.translator = stringResourcesProvider.get();
        app.prisatra.PrisaTraInjector.injectTracker(controller, errorMessageMapperProvider.get());
        // The navigation helper and the POS loader each get a separate PosListModel, since
        // posListModelProvider is unscoped.
        app.prisatra.PrisaTraInjector.injectNavigationHelper(controller, posListModelProvider.get());
        app.prisatra.PrisaTraInjector.injectPosLoader(controller, supportPosListLoaderProvider.get());
        app.prisatra.PrisaTraInjector.injectPresenter(controller, repairStatusPresenterProvider.get());
        app.prisatra.PrisaTraInjector.injectRepairsSorter(controller, appSchedulersProvider.get());
        app.prisatra.PrisaTraInjector.injectPermissionHelper(controller, stringResourcesProvider.get());
    }

    @Override
    public void inject(app.prisatra.details.RepairDetailsFragment controller) {
        // The presenter comes with a new RepairFollowInteractor; the router slot takes the
        // held-once LanguageManager.
        app.prisatra.details.FeedbackFieldSetters.setFeedbackPresenter(controller, repairDetailsPresenterProvider.get());
        app.prisatra.details.FeedbackFieldSetters.setFeedbackRouter(controller, languageManagerProvider.get());
    }
    // endregion injection support

    // region injection address
    @Override
    public void inject(app.address.ChangeBillingScreen screen) {
        // A new StringResources built directly, the same construction stringResourcesProvider
        // performs.
        screen.setTranslator(new app.language.StringResources(contextProvider.get()));
        // Read once and passed to both the item factory and the presenter.
        android.content.res.Resources resources = contextProvider.get().getResources();
        screen.setPresenter(new app.address.InvoiceDeliveryPresenter(new app.address.InvoiceDeliveryItemFactory(resources),
                addressRepositoryProvider.get(), btContactInfoRepositoryProvider.get(),
                addressDeliveryTypesRepositoryProvider.get(), resources, errorMessageMapperProvider.get(),
                appSchedulersProvider.get(), new app.validation.EmailValidator()));
    }

    @Override
    public void inject(app.address.InvoiceDeliveryFragment screen) {
        screen.setTranslator(new app.language.StringResources(contextProvider.get()));
        android.content.res.Resources resources = contextProvider.get().getResources();
        // Same dependencies as ChangeBillingScreen without the address repository and email
        // validator, in the order InvoiceDeliveryPresenter2 takes them.
        screen.setPresenter(new app.address.InvoiceDeliveryPresenter2(btContactInfoRepositoryProvider.get(),
                addressDeliveryTypesRepositoryProvider.get(), resources, new app.address.InvoiceDeliveryItemFactory(resources),
                errorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.address.step.AddressStepController screen) {
        // The address repository is new for each screen; the schedulers are asked for again for
        // the screen itself.
        screen.setViewModelFactory(new app.address.step.AddressStepViewModelFactory(addressRepositoryProvider.get(),
                appSchedulersProvider.get(), errorMessageMapperProvider.get()));
        screen.setSchedulers(appSchedulersProvider.get());
    }

    @Override
    public void inject(app.insurance2.InsuranceOrderController screen) {
        // One translator serves both the screen and the LordeLioFormatter given to the presenter.
        app.language.StringResources translator = new app.language.StringResources(contextProvider.get());
        screen.setTranslator(translator);
        screen.setPresenter(new app.insurance2.InsuranceOrderPresenter(errorMessageMapperProvider.get(),
                new lv.tele2.app.utils.LordeLioFormatter(translator),
                new app.ordering.SocialGroupLoader(addressInsuranceRepositoryProvider.get(), appPreferencesProvider.get()),
                appSchedulersProvider.get()));
        // The same provideNetworkUtils call that eventBusProvider makes, here set as the date
        // formatter.
        screen.setDateFormatter(app.di.factories.ProvideNetworkUtilsFactory.provideNetworkUtils(appModule));
    }

    @Override
    public void inject(sn.OrderInsuranceFragment screen) {
        screen.setTranslator(new app.language.StringResources(contextProvider.get()));
        // The InvoiceUseCase wraps a new InsuranceRepository.
        screen.setPresenter(new sn.OrderInsurancePresenter(errorMessageMapperProvider.get(), appSchedulersProvider.get(),
                new app.insurance.InvoiceUseCase(addressInsuranceRepositoryProvider.get()), new app.validation.EmailValidator()));
    }

    @Override
    public void inject(summary.StatisticsController screen) {
        screen.setTranslator(new app.language.StringResources(contextProvider.get()));
        // The summary use case works over the held-once WarmBillingModel and the account store.
        app.summary.SummaryControllerInjector.setPresenter(screen, new summary.SummaryPresenter(errorMessageMapperProvider.get(),
                new summary.SummaryUseCase(addressWarmBillingModelProvider.get(), accountStoreProvider.get())));
    }
    // endregion injection address

    // region injection netsecurity
    @Override
    public void inject(app.syleza.NetSecurityRulesController controller) {
        // Each net security controller receives a factory over its own new interactor; the
        // repository behind all of them is held once.
        controller.viewModelFactory = new app.syleza.NetSecurityViewModelFactory(netSecurityInteractorProvider.get(),
                accountStoreProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get());
    }

    @Override
    public void inject(app.torderia.main.NetSecurityMainController controller) {
        // Same pattern as the rules controller, without the account store.
        controller.viewModelFactory = new app.torderia.main.NetSecurityMainViewModelFactory(
                netSecurityInteractorProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get());
    }

    @Override
    public void inject(torderia.details.NetSecurityDetailsController controller) {
        // The relay is whatever eventBusProvider returns at this call. The smart TV details,
        // contact information, order success, fingerprint and home controllers get theirs the same
        // way.
        controller.rxRelay = eventBusProvider.get();
        controller.viewModelFactory = new torderia.details.ViewModelFactory(netSecurityInteractorProvider.get(),
                accountStoreProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get());
    }

    @Override
    public void inject(app.wiring.session.NetSecurityOverviewController controller) {
        controller.viewModelFactory = new app.wiring.session.NetSecurityViewModelFactory(
                netSecurityInteractorProvider.get(), errorMessageMapperProvider.get(), appSchedulersProvider.get());
    }

    @Override
    public void inject(torderia.NetSecurityDomainsController controller) {
        // Needs Gson and a DomainValidator besides the usual interactor, schedulers and mapper.
        controller.viewModelFactory = new torderia.TordeRiaViewModelFactory(netSecurityInteractorProvider.get(),
                appSchedulersProvider.get(), errorMessageMapperProvider.get(), accountStoreProvider.get(),
                stringResourcesProvider.get(), new app.torderia.DomainValidator(), gsonProvider.get());
        // The appRouter field is filled with the schedulers object.
        controller.appRouter = appSchedulersProvider.get();
    }

    @Override
    public void inject(app.torderia.notifications.NetSecurityNotificationsController controller) {
        // The primary config is a new EmailValidator; the secondary is a settings view model
        // factory.
        app.torderia.notifications.DataFieldSetters.setPrimaryConfig(controller, new app.validation.EmailValidator());
        app.torderia.notifications.DataFieldSetters.setSecondaryConfig(controller,
                new app.torderia.notifications.NetSecuritySettingsViewModelFactory(netSecurityInteractorProvider.get(),
                        appSchedulersProvider.get(), errorMessageMapperProvider.get()));
    }

    @Override
    public void inject(app.wiring.config.SmartTvDetailsController controller) {
        controller.rxRelay = eventBusProvider.get();
        // Each factory gets a new SmartTvPlanManager.
        controller.viewModelFactory = new app.wiring.config.SmartTvViewModelFactory(appSchedulersProvider.get(),
                errorMessageMapperProvider.get(), smartTvPlanManagerProvider.get());
    }
    // endregion injection netsecurity

    // region injection compose
    @Override
    public void inject(smarttv.cancellation.SmartTvCancelledController controller) {
        // The cancelled screen takes only the event bus.
        smarttv.cancellation.ServiceFieldSetters.setPreferences(controller, eventBusProvider.get());
    }

    @Override
    public void inject(smarttv.cancellation.SmartTvWinbackController controller) {
        // The client slot takes a cancellation factory over a new plan manager.
        smarttv.cancellation.ClientFieldSetters.setClient(controller, new smarttv.cancellation.CancelPlanViewModelFactory(
                smartTvPlanManagerProvider.get(), errorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(ui.smarttv.plansandoffers.SmartTvController controller) {
        // Same inputs as the smart TV details screen, given to a different factory.
        controller.setViewModelFactory(new ui.smarttv.plansandoffers.ViewModelFactory(appSchedulersProvider.get(),
                errorMessageMapperProvider.get(), smartTvPlanManagerProvider.get()));
    }

    @Override
    public void inject(ui.protectionsettings.NetSecurityProtectionController controller) {
        controller.setViewModelFactory(new ui.protectionsettings.NetSecurityProtectionViewModelFactory(
                netSecurityInteractorProvider.get(), appSchedulersProvider.get(),
                errorMessageMapperProvider.get()));
    }

    @Override
    public void inject(app.ui.contactinformation.ContactInformationController controller) {
        controller.setEmailValidator(new app.validation.EmailValidator());
        // The presenter is built per injection with its own contact, consents and address models.
        controller.setPresenter(contactInformationPresenterProvider.get());
        controller.setRxRelay(eventBusProvider.get());
    }

    @Override
    public void inject(app.ui.loginoptions.LoginOptionsFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // The login options presenter gets a new BiometricChecker from the unscoped provider.
        fragment.setLoginOptionsPresenter(new app.ui.loginoptions.LoginOptionsPresenter(
                errorMessageMapperProvider.get(), appPreferencesProvider.get(), biometricCheckerProvider.get()));
    }
    // endregion injection compose

    // region injection overview
    @Override
    public void inject(app.dashboard.OverviewController controller) {
        app.base.FragmentInjector.injectStrings(controller, stringResourcesProvider.get());
        // A new dashboard presenter per controller. Its biometric policy, tickets model and
        // referral model are the held-once ones.
        app.dashboard.DashboardInjector.injectPresenter(controller, dashboardPresenterProvider.get());
        // The formatter slot takes a new ActivityNavigator.
        app.dashboard.DashboardInjector.injectFormatter(controller, new app.formfields.ActivityNavigator());
        app.dashboard.DashboardInjector.injectSettings(controller, accountStoreProvider.get());
    }

    @Override
    public void inject(app.credit.CreditPhonesFragment fragment) {
        // The analytics slot takes one error mapper and the presenter another, since each get()
        // makes a new one.
        app.credit.PresenterInjector.setAnalytics(fragment, errorMessageMapperProvider.get());
        app.credit.PresenterInjector.setPresenter(fragment, new app.credit.CreditPhonesPresenter(
                errorMessageMapperProvider.get(), devicePhonesLoaderProvider.get(),
                creditLimitLoaderProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(app.databucket.DataBucketsFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // Asked once, so the loader and the use case share one repository.
        app.repository.DataBucketsRepository repository = dataBucketsRepositoryProvider.get();
        fragment.setPresenter(new app.databucket.DataBucketsPresenter(new app.databucket.DataBucketLoader(repository),
                new app.databucket.DataBucketsUseCase(repository), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.infobanner.InfoBannerWidget widget) {
        // The widget gets a presenter from infoBannerPresenterProvider, which is new on each call.
        app.infobanner.InfoBannerWidgetPresenterSetter.setPresenter(widget, infoBannerPresenterProvider.get());
    }

    @Override
    public void inject(app.lordelio.LordeLioView view) {
        app.lordelio.LordeLioPresenterInjector.injectConfig(view, stringResourcesProvider.get());
        // The config is one StringResources; the presenter's LordeLioFormatter wraps another.
        app.lordelio.LordeLioPresenterInjector.injectPresenter(view, new app.lordelio.LordeLioPresenter(
                errorMessageMapperProvider.get(), lordeLioFormatterProvider.get()));
    }

    @Override
    public void inject(app.contract.password.PricePlanDetailsFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // Mixes a new contract password model with the held-once available plans and plan binding
        // models.
        app.contract.password.PlanItemPresenterInjector.injectPresenter(fragment, new app.contract.password.MyPlanPresenter(
                errorMessageMapperProvider.get(), contractPasswordModelProvider.get(),
                availablePlansModelProvider.get(), planBindingModelProvider.get(), accountStoreProvider.get(),
                lordeLioFormatterProvider.get(), stringResourcesProvider.get()));
    }

    @Override
    public void inject(app.evlaren.AvailablePlansFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // Plan selection is built per injection around the held-once plan models.
        fragment.setPresenter(new app.evlaren.AvailablePlansPresenter(planSelectionModelProvider.get(),
                lordeLioFormatterProvider.get(), stringResourcesProvider.get(),
                errorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.simcard.ordersuccess.SimCardController controller) {
        // Builds GetSimCardInformationModel inline and shares the held-once PrepareSimInteractor
        // with the eSIM order and activation screens.
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimOrderViewModelFactory(
                new app.simcard.ordersuccess.OrderSuccessUseCase(new model.contract.GetSimCardInformationModel(
                        apiServiceProvider.get(), objectCacheProvider.get(), appSchedulersProvider.get(),
                        customerServiceApiProvider.get(), accountStoreProvider.get()), accountStoreProvider.get()),
                appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                prepareSimInteractorProvider.get(), accountStoreProvider.get()));
    }

    @Override
    public void inject(app.simcard.ordersuccess.OrderSuccessController controller) {
        controller.setRxRelay(eventBusProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.simcard.SimActivationController controller) {
        // Uses simOrderRepositoryProvider, while the eSIM order controller builds the same
        // repository inline.
        controller.setViewModelFactory(new app.simcard.ordersuccess.SimCardViewModelFactory2(
                simOrderRepositoryProvider.get(), prepareSimInteractorProvider.get(),
                errorMessageMapperProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(lv.tele2.app.ui.appwidget.BalanceWidgetFactory factory) {
        // Five setters in turn. The usages model is the held-once BucketBalancesModel that the
        // dashboard also reads.
        factory.setTranslator(stringResourcesProvider.get());
        factory.setUsagesModel(bucketBalancesModelProvider.get());
        factory.setUnitsFormatter(lordeLioFormatterProvider.get());
        factory.setErrorHandler(errorMessageMapperProvider.get());
        factory.setAccountHelper(accountStoreProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.appwidget.WidgetConfigActivity activity) {
        // The configuration screen asks for nothing from the graph: it reads and writes the
        // widget's own preferences.
    }

    @Override
    public void inject(app.myvehicles.VehicleListFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // The held-once ForceRefreshScheduler; each vehicle list receives the same object.
        fragment.setForceRefreshScheduler(forceRefreshSchedulerProvider.get());
        fragment.setPresenter(new app.myvehicles.VehicleListPresenter(errorMessageMapperProvider.get(),
                vehiclesRepositoryProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.elrovik.ElroVikPendingController controller) {
        app.base.FragmentInjector.injectStrings(controller, stringResourcesProvider.get());
        // Web intents go through the launcher from ProvideSessionFactory.
        controller.setWebIntent(externalIntentLauncherProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.ui.elrovik.ElroVikActivity activity) {
        // Same repository construction as the vehicle list, wrapped in VehiclesPresenter.
        activity.setPresenter(new vehicles.VehiclesPresenter(errorMessageMapperProvider.get(),
                vehiclesRepositoryProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.injection.FingerprintFragment fragment) {
        app.base.FragmentInjector.injectStrings(fragment, stringResourcesProvider.get());
        // The fingerprint presenter reads the shared preferences; the view slot takes the event
        // bus.
        app.injection.PresenterFieldInjector.injectPresenter(fragment, new app.injection.FingerprintPresenter(
                errorMessageMapperProvider.get(), appPreferencesProvider.get()));
        app.injection.PresenterFieldInjector.injectView(fragment, eventBusProvider.get());
    }
    // endregion injection overview

    // region injection invoice
    @Override
    public void inject(app.insurance3.DeviceInsuranceFragment fragment) {
        // The field is set directly with a new InsurancePresenter.
        fragment.presenter = insurancePresenterProvider.get();
    }

    @Override
    public void inject(app.insurance3.InsuranceClaimController controller) {
        // A new claim factory, with its own submitter and contact info repository.
        controller.viewModelFactory = claimViewModelFactoryProvider.get();
    }

    @Override
    public void inject(app.invoice2.InvoiceInsuranceFragment fragment) {
        // The translator is built inline, the same way stringResourcesProvider would build it.
        fragment.setTranslator(new app.language.StringResources(contextProvider.get()));
        fragment.presenter = invoiceInsurancePresenterProvider.get();
    }

    @Override
    public void inject(lv.tele2.app.main.bills.bank.banklist.BankListController controller) {
        controller.translator = stringResourcesProvider.get();
        // Each bank list gets a new presenter over the held-once providers model.
        controller.presenter = bankPaymentPresenterProvider.get();
    }

    @Override
    public void inject(app.coreservices2.CoreServicesFragment fragment) {
        // A new presenter over the two held-once core service caches.
        fragment.presenter = coreServicesPresenterProvider.get();
    }

    @Override
    public void inject(app.marketing.MarketingMessagesFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        // One marketing presenter per fragment; its repository is the held-once one.
        fragment.marketingMessageNewNewPresenter = marketingMessagesPresenterProvider.get();
    }

    @Override
    public void inject(app.services.ServicesFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        fragment.presenter = servicesPresenterProvider.get();
        // The navigator is built with new, the same object activityNavigatorProvider returns.
        fragment.navigator = new app.formfields.ActivityNavigator();
        fragment.externalAppIntent = externalIntentLauncherProvider.get();
        fragment.accountHelper = accountStoreProvider.get();
        fragment.featureSwitch = featureSwitchProvider.get();
    }

    @Override
    public void inject(app.store.product.EShopController controller) {
        // The presenter is new; the ShopFiltersUseCase inside it is held once.
        controller.presenter = eShopPresenterProvider.get();
        controller.externalAppIntent = externalIntentLauncherProvider.get();
    }

    @Override
    public void inject(app.store.product.ProductItemView view) {
        // The colour swatch asks for nothing.
    }

    @Override
    public void inject(invoice2.InvoicesFragment fragment) {
        // The presenter slot takes the account store and the view slot the support messages
        // presenter.
        invoice2.InvoicesScreenInjector.injectPresenter(fragment, accountStoreProvider.get());
        invoice2.InvoicesScreenInjector.injectView(fragment, invoiceSupportMessagesPresenterProvider.get());
    }

    @Override
    public void inject(invoice2.InvoicesFragment2 fragment) {
        // The presenter slot takes a new InvoicesPresenter; the view slot a StringResources.
        invoice2.InvoicesFragmentInjector.injectPresenter(fragment, invoicesPresenterProvider.get());
        invoice2.InvoicesFragmentInjector.injectView(fragment, stringResourcesProvider.get());
    }

    @Override
    public void inject(invoice2.InvoiceListItem item) {
        // Every list item injection builds its own presenter and mapper.
        invoice2.InvoiceListItemInjector.injectPresenter(item,
                new invoice2.InvoiceListPresenter(errorMessageMapperProvider.get()));
        invoice2.InvoiceListItemInjector.injectView(item, stringResourcesProvider.get());
    }

    @Override
    public void inject(lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView view) {
        // Its presenter comes from the ServiceActivity's component (injectTerminateDatePicker).
    }

    @Override
    public lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent plus(
            lv.tele2.app.main.bills.bank.payment.WebViewPaymentComponent.WebViewPaymentModule module) {
        // Each activity injected through the returned lambda gets a new WebViewPaymentPresenter
        // over the shared preferences.
        return activity -> lv.tele2.app.main.bills.bank.payment.WebViewPaymentActivityInjector.injectPresenter(activity,
                new lv.tele2.app.main.bills.bank.payment.WebViewPaymentPresenter(errorMessageMapperProvider.get(),
                        appPreferencesProvider.get()));
    }

    @Override
    public lv.tele2.app.menu.services.ServiceComponent plus(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module) {
        // Each call yields a new InvoiceServiceComponent, so its held-once data holder and
        // dispatcher exist per component, not app-wide.
        return new InvoiceServiceComponent(module);
    }

    /**
     * The car insurance screens' component: one data holder and one result dispatcher for the
     * ServiceActivity and the views it shows.
     */
    private final class InvoiceServiceComponent implements lv.tele2.app.menu.services.ServiceComponent {
        /**
         * Held once within this component. The ServiceActivity, its presenter, the policy view and
         * the date picker injected through the same component share one InsuranceDataHolder.
         */
        private final Provider<lv.tele2.app.menu.services.InsuranceDataHolder> dataHolderProvider;
        /**
         * Held once within this component; the ServiceActivity receives it.
         */
        private final Provider<lv.tele2.app.menu.services.ActivityResultDispatcher> dispatcherProvider;

        InvoiceServiceComponent(lv.tele2.app.menu.services.ServiceComponent.ServiceModule module) {
            dataHolderProvider = DoubleCheck.provider(lv.tele2.app.menu.services.InsuranceDataHolderProvider.create(module));
            dispatcherProvider = DoubleCheck.provider(lv.tele2.app.menu.services.ActivityResultDispatcherProvider.getInstance());
        }

        @Override
        public void injectPolicyView(lv.tele2.app.menu.services.carinsurance.policy.PolicyView policyView) {
            // As an inner class it can draw the outer component's mapper, ApiService, schedulers
            // and strings.
            lv.tele2.app.menu.services.carinsurance.policy.PolicyViewAccessor.setPresenter(policyView,
                    new app.insurance.servicelist.PolicyListPresenter(errorMessageMapperProvider.get(),
                            dataHolderProvider.get(), new app.insurance.InsuranceUseCase(apiServiceProvider.get(),
                            appSchedulersProvider.get()), stringResourcesProvider.get()));
        }

        @Override
        public void injectServiceActivity(lv.tele2.app.menu.services.ServiceActivity serviceActivity) {
            // The activity, its ServicePresenter and the policy and date picker presenters all
            // take dataHolderProvider.get(), which returns one object here.
            lv.tele2.app.menu.services.ServiceActivityInjector.injectActivityResultDispatcher(serviceActivity,
                    dispatcherProvider.get());
            lv.tele2.app.menu.services.ServiceActivityInjector.injectInsuranceDataHolder(serviceActivity,
                    dataHolderProvider.get());
            lv.tele2.app.menu.services.ServiceActivityInjector.injectPresenter(serviceActivity,
                    new lv.tele2.app.menu.services.ServicePresenter(errorMessageMapperProvider.get(),
                            dataHolderProvider.get(), new lv.tele2.app.menu.services.PolicyListModel(apiServiceProvider.get(),
                            objectCacheProvider.get(), appSchedulersProvider.get())));
        }

        @Override
        public void injectTerminateDatePicker(
                lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView terminateDatePickerView) {
            // The date picker presenter takes the same data holder as the activity.
            lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerViewInjector.setPresenter(
                    terminateDatePickerView, new datepicker.DatePickerPresenter(dataHolderProvider.get()));
        }
    }
    // endregion injection invoice

    // region injection login
    @Override
    public void inject(app.auth.login.LoginFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        app.auth.login.ConfigSetters.setErrorHandlerUtils(fragment, errorMessageMapperProvider.get());
        app.auth.login.ConfigSetters.setNavigator(fragment, activityNavigatorProvider.get());
        // Calling get() on syncManagerProvider builds the whole sync graph the first time any
        // screen asks for it.
        app.auth.login.ConfigSetters.setPresenter(fragment, new app.auth.login.LoginPresenter(errorMessageMapperProvider.get(),
                loginUseCaseProvider.get(), appPreferencesProvider.get(), accountStoreProvider.get(), syncManagerProvider.get(),
                biometricLoginPolicyProvider.get(), contextProvider.get().getResources()));
    }

    @Override
    public void inject(app.externalauth.ESignatureFragment fragment) {
        app.externalauth.ExternalAuthDialogInjector.setErrorHandler(fragment, errorMessageMapperProvider.get());
        app.externalauth.ExternalAuthDialogInjector.setNavigator(fragment, activityNavigatorProvider.get());
        // The view model factory gets its own LoginUseCase.
        app.externalauth.ExternalAuthDialogInjector.setViewModelFactory(fragment, new app.externalauth.ESignatureViewModelFactory(
                appPreferencesProvider.get(), errorMessageMapperProvider.get(), loginUseCaseProvider.get(), appSchedulersProvider.get()));
    }

    @Override
    public void inject(app.externalauth.ExternalAuthFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        // The cast needs appModule's context to be the Application; any other Context type fails
        // here with ClassCastException.
        app.externalauth.ExternalAuthFragmentInjector.setLifecycleCallbacks(fragment,
                new app.formfields.ActivityLifecycleDispatcher((android.app.Application) contextProvider.get()));
        app.externalauth.ExternalAuthFragmentInjector.setPresenter(fragment,
                new app.externalauth.LoginPresenter(errorMessageMapperProvider.get(), loginUseCaseProvider.get()));
        app.externalauth.ExternalAuthFragmentInjector.setNavigator(fragment, activityNavigatorProvider.get());
    }

    @Override
    public void inject(app.login.biometric.BiometricLoginFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        fragment.navigator = activityNavigatorProvider.get();
        fragment.errorHandlerUtils = errorMessageMapperProvider.get();
        // Gets a new BiometricAuthenticator and the held-once lock controller that the application
        // and main activity also hold.
        fragment.presenter = new app.login.biometric.BiometricLoginPresenter(errorMessageMapperProvider.get(),
                new app.biometric.BiometricAuthenticator(), loginUseCaseProvider.get(), appLockControllerProvider.get(),
                msisdnSuggestionRepositoryProvider.get(), appSchedulersProvider.get());
    }

    @Override
    public void inject(app.login.LoginMainController controller) {
        // BankListUseCase wraps the held-once ExternalAuthLoginModel that the sync manager also
        // receives.
        controller.viewModelFactory = new app.login.LoginViewModelFactory(errorMessageMapperProvider.get(),
                msisdnSuggestionRepositoryProvider.get(), new app.bank.BankListUseCase(externalAuthLoginModelProvider.get()),
                performanceTracerProvider.get(), languageManagerProvider.get(), appPreferencesProvider.get(),
                appSchedulersProvider.get());
    }

    @Override
    public void inject(app.suggestion.MsisdnSuggestionController controller) {
        // The token store slot takes the mapper; the profile slot takes a new ModelFactory.
        app.suggestion.DependencyInjector.injectTokenStore(controller, errorMessageMapperProvider.get());
        app.suggestion.DependencyInjector.injectProfile(controller, new app.suggestion.ModelFactory(
                msisdnSuggestionRepositoryProvider.get(), appSchedulersProvider.get(), errorMessageMapperProvider.get(),
                languageManagerProvider.get()));
    }

    @Override
    public void inject(auth.password.ChangePasswordFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        // stringResourcesProvider is asked twice, so the fragment's translator and the password
        // validator hold separate StringResources.
        auth.password.ChangePasswordPresenterInjector.injectPresenter(fragment, new auth.password.ChangePasswordPresenter(
                errorMessageMapperProvider.get(),
                new domain.ChangePasswordUseCase(customerServiceApiProvider.get(), accountStoreProvider.get(), appSchedulersProvider.get()),
                new validation.PasswordFormValidator(stringResourcesProvider.get())));
    }

    @Override
    public void injectAccountSelection(lv.tele2.app.auth.accountselection.AccountSelectionController controller) {
        controller.translator = stringResourcesProvider.get();
        lv.tele2.app.auth.accountselection.AccountSelectionSetters.setPresenter(controller,
                new lv.tele2.app.auth.accountselection.AccountSelectionPresenter(errorMessageMapperProvider.get(),
                        loginUseCaseProvider.get(), accountStoreProvider.get()));
        // The logout manager slot takes a navigator from the unscoped provider.
        lv.tele2.app.auth.accountselection.AccountSelectionSetters.setLogoutManager(controller, activityNavigatorProvider.get());
    }

    @Override
    public callbacks.LoginActivityComponent loginActivityComponent(app.di.factories.LoginActivityHolder holder) {
        // Each activity injected through this lambda gets a new AppUpdateChecker, built the same
        // way appUpdateCheckerProvider builds one.
        return activity -> {
            lv.tele2.app.auth.LoginActivitySetters.setAuthRepository(activity, new appupdate.AppUpdateChecker(
                    new app.repository.AppSettingsRepository(apiServiceProvider.get(), appSchedulersProvider.get()),
                    new appupdate.AppVersionProvider()));
            lv.tele2.app.auth.LoginActivitySetters.setSettings(activity, appPreferencesProvider.get());
        };
    }
    // endregion injection login

    // region injection home
    @Override
    public void inject(LanguageFragment fragment) {
        fragment.presenter = new LanguagePresenter(appPreferencesProvider.get(), languageManagerProvider.get(),
                featureSwitchProvider.get());
    }

    @Override
    public void inject(PosListFragment fragment) {
        // A search presenter with the unscoped TextNormalizer.
        fragment.presenter = new PosListSearchPresenter(errorMessageMapperProvider.get(), textNormalizerProvider.get());
    }

    @Override
    public void inject(PosMapFragment fragment) {
        fragment.translator = stringResourcesProvider.get();
        // A new LocationHelper over the shared context for each fragment.
        fragment.presenter = new PosListPresenter(errorMessageMapperProvider.get(),
                new LocationHelper(contextProvider.get()));
        fragment.externalAppIntent = externalIntentLauncherProvider.get();
    }

    @Override
    public void inject(ConsentsFragment fragment) {
        // Consents come through consentsRepositoryProvider here, whereas the drawer builds its
        // ConsentsRepository directly.
        fragment.dataProtectionPresenter = new DataProtectionPresenter(errorMessageMapperProvider.get(),
                new ConsentsUseCase(consentsRepositoryProvider.get(), accountStoreProvider.get()),
                appSchedulersProvider.get());
    }

    @Override
    public void inject(ThemeController controller) {
        // The field gets the held-once preferences.
        controller.preferences = appPreferencesProvider.get();
    }

    @Override
    public void inject(AppFirebaseMessagingService service) {
        // The held-once FcmTokenManager, shared with login and the settings presenter.
        service.firebaseRegistrar = fcmTokenManagerProvider.get();
    }
    @Override
    public void inject(HomeController controller) {
        FieldInjector.setSessionStorage(controller, accountStoreProvider.get());
        FieldInjector.setAnalytics(controller, errorMessageMapperProvider.get());
        // The router slot takes a LoginPresenter over the held-once AccountManager2 and the event
        // bus; the schedulers slot below also takes the event bus.
        FieldInjector.setRouter(controller, new LoginPresenter(errorMessageMapperProvider.get(),
                accountManager2Provider.get(), eventBusProvider.get(), appSchedulersProvider.get()));
        // A new PosListLoader with its own PosListModel.
        FieldInjector.setPreferences(controller, new PosListLoader(errorMessageMapperProvider.get(),
                posListModelProvider.get(), appSchedulersProvider.get()));
        FieldInjector.setSchedulers(controller, eventBusProvider.get());
    }
    @Override
    public void inject(lv.tele2.app.base.BaseTitleView view) {
        view.resourceProvider = stringResourcesProvider.get();
    }
    @Override
    public void inject(lv.tele2.app.launcher.LauncherActivity activity) {
        lv.tele2.app.launcher.LauncherActivityInjector.setResourceProvider(activity, accountStoreProvider.get());
        // The held-once DeeplinkActionScheduler, also given to the main activity.
        lv.tele2.app.launcher.LauncherActivityInjector.setPresenter(activity, deeplinkActionSchedulerProvider.get());
        // The launcher presenter gets an auth request builder wrapped around the held-once sync
        // manager, plus a new AppUpdateChecker and a BuildData.
        lv.tele2.app.launcher.LauncherActivityInjector.setSessionListener(activity, new app.auth.request.LauncherPresenter(
                errorMessageMapperProvider.get(),
                new app.auth.request.AuthRequestBuilder(languageManagerProvider.get(), accountStoreProvider.get(),
                        syncManagerProvider.get()),
                accountStoreProvider.get(), appPreferencesProvider.get(), appUpdateCheckerProvider.get(),
                biometricLoginPolicyProvider.get(), buildDataProvider.get()));
        lv.tele2.app.launcher.LauncherActivityInjector.setNavigator(activity, activityNavigatorProvider.get());
        lv.tele2.app.launcher.LauncherActivityInjector.setEventTracker(activity, appSchedulersProvider.get());
        lv.tele2.app.launcher.LauncherActivityInjector.setSettingsStore(activity, stringResourcesProvider.get());
    }

    @Override
    public callbacks.OnboardingActivityComponent plus(app.di.factories.OnboardingActivityHolder holder) {
        return activity -> {
            lv.tele2.app.onboarding.OnboardingActivityInjector.setPreferences(activity, appPreferencesProvider.get());
            lv.tele2.app.onboarding.OnboardingActivityInjector.setRouter(activity, activityNavigatorProvider.get());
            // The pager adapter is built over the activity being injected.
            lv.tele2.app.onboarding.OnboardingActivityInjector.setPagerAdapter(activity,
                    new app.onboarding.OnboardingPagerAdapter(activity));
        };
    }

    @Override
    public callbacks.FailureActivityComponent plus(app.di.factories.FailureActivityHolder holder) {
        // A no-op component: the failure activity gets nothing from the graph.
        return activity -> {
        };
    }

    @Override
    public void inject(lv.tele2.app.failure.UpdateScreen screen) {
    }

    @Override
    public void inject(lv.tele2.app.failure.ServerFailureScreen screen) {
        // The locale slot takes the shared preferences; the error mapper slot takes a new mapper.
        lv.tele2.app.failure.ServerFailureScreenInjector.setLocaleProvider(screen, appPreferencesProvider.get());
        lv.tele2.app.failure.ServerFailureScreenInjector.setErrorMapper(screen, errorMessageMapperProvider.get());
    }

    @Override
    public callbacks.MainActivityComponent plus(app.di.factories.MainActivityHolder holder) {
        return activity -> {
            lv.tele2.app.main.MainActivityInjector.setStartupChecker(activity, appUpdateCheckerProvider.get());
            lv.tele2.app.main.MainActivityInjector.setSecureScreenPolicy(activity, biometricLoginPolicyProvider.get());
            lv.tele2.app.main.MainActivityInjector.setDeepLinkFactory(activity, deeplinkActionSchedulerProvider.get());
            // The settings presenter shares the held-once sync manager, biometric policy and token
            // manager with login and the launcher.
            lv.tele2.app.main.MainActivityInjector.setPresenter(activity, new app.settings.SettingsPresenter(
                    errorMessageMapperProvider.get(), accountStoreProvider.get(), syncManagerProvider.get(),
                    biometricLoginPolicyProvider.get(), appSchedulersProvider.get(), buildDataProvider.get(),
                    fcmTokenManagerProvider.get()));
            lv.tele2.app.main.MainActivityInjector.setScreenManager(activity, appPreferencesProvider.get());
            lv.tele2.app.main.MainActivityInjector.setAppLock(activity, appLockControllerProvider.get());
        };
    }

    @Override
    public void inject(app.eshop.EShopCategoriesController controller) {
        controller.translator = stringResourcesProvider.get();
        // The held-once ShopFiltersUseCase, assigned directly.
        controller.shopFiltersUseCase = widgetsShopFiltersUseCaseProvider.get();
        controller.errorHandler = errorMessageMapperProvider.get();
    }
    // endregion injection home

    public static final class Builder {
        /**
         * Stays null unless appModule() is called; build() passes it on as it is.
         */
        private AppModule appModule;
        private ServiceModule serviceModule;

        private Builder() {
        }

        /**
         * Returns the same builder; a later call replaces the earlier module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = serviceModule;
            return this;
        }

        public MainComponent build() {
            // Only serviceModule gets a default here.
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            // Each build() makes a new component, so held-once objects exist per component: two
            // builds mean two account stores, two object caches and so on.
            return new AppComponent(appModule, serviceModule);
        }
    }
}
