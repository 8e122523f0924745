package app.di.factories;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;

import app.account.AccountMigrator;
import app.account.AccountStore;
import app.account.AuthInterceptor;
import app.account.UserAgentInterceptor;
import app.accounts.NullSafeGsonConverterFactory;
import app.accounts.RxErrorHandlingCallAdapterFactory;
import app.biometric.BiometricChecker;
import app.biometric.BiometricHelper;
import app.common.IcuTextNormalizer;
import app.common.LegacyTextNormalizer;
import app.common.TextNormalizer;
import app.events2.FirebaseTracer;
import app.events2.PerformanceTracer;
import app.fcm.FcmTokenInteractor;
import app.fcm.FcmTokenManager;
import app.formfields.ActivityLifecycleDispatcher;
import app.language.ErrorMessageMapper;
import app.language.StringResources;
import app.mvp.BuildConfigData;
import app.mvp.BuildData;
import app.mvp.Environment;
import app.mvp.FeatureSwitch;
import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences2;
import app.prefs2.ObjectCache;
import app.prefs2.ObjectCacheImpl;
import app.prefs2.ObjectsRepository;
import app.prefs2.PrefsMigration;
import app.repository.FcmTokenRepository;
import app.rx.AppSchedulers;
import app.validation.RegexValidator;
import api.ApiService;
import api.AuthService;
import api.BrandtierApi;
import api.CustomerServiceApi;
import app.crypto.TextCipher;
import app.crypto.TinkTextCipher;
import deeplink.DeeplinkActionScheduler;
import invoice.DownloadsInvoiceStore;
import invoice.FileInvoiceStore;
import invoice.InvoiceFileStore;
import lv.tele2.app.utils.CountryNameResolver;
import lv.tele2.app.utils.DefaultEventBus;
import lv.tele2.app.utils.EventBus;
import lv.tele2.app.utils.ExternalIntentLauncher;
import lv.tele2.app.utils.LocaleCountryNameResolver;
import app.myvehicles.ForceRefreshScheduler;

import com.npdconcept.android.tele2.postpaid.R;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

/**
 * Provider methods for application-wide objects. Nothing is cached here, so each call builds or
 * looks up its value again.
 */
public class AppModule {

	private final Application application;

	public AppModule(Application application) {
		this.application = application;
	}

	private static void logNetworkMessage(String message) {
		// All network log lines go out under the "NETWORK" tag.
		Timber.tag("NETWORK").d(message);
	}

	public iq.a_2 provideDateAdapter(be.e_2 gson) {
		return iq.a_2.f(gson);
	}

	public sl.a_2 provideLoggingInterceptor() {

		final sl.a_2 interceptor = new sl.a_2(AppModule::logNetworkMessage);
		// Only debuggable builds get the BODY level. Otherwise the level is left as constructed.
		if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			interceptor.h(sl.a_2.a_3.BODY);
		}
		return interceptor;
	}

	public CountryNameResolver provideCommonUtils() {
		return new LocaleCountryNameResolver();
	}

	ObjectsRepository provideSettingsHelper() {
		return ObjectsRepository.getInstance();
	}

	/**
	 * Provides HTTP client
	 */
	public jp.z_2 provideOkHttpClient(final sl.a_2 loggingInterceptor,
	                                  final UserAgentInterceptor userAgentInterceptor,
	                                  final AuthInterceptor authInterceptor) {
		// The interceptors are added in this order: user agent, auth, logging. All three durations
		// are 60 seconds.
		return new jp.z_2.a_2()
				.I(60, TimeUnit.SECONDS)
				.d(60, TimeUnit.SECONDS)
				.J(60, TimeUnit.SECONDS)
				.a(userAgentInterceptor)
				.a(authInterceptor)
				.a(loggingInterceptor)
				.b();
	}

	public AppPreferences2 provideAppPreferences(Context context) {
		// This "app_prefs" file is separate from the "app_prefs_v2" file used by
		// provideUserStorage.
		SharedPreferences preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
		return new AppPreferences2(preferences);
	}

	RegexValidator provideMsisdnValidator() {
		// Accepts exactly eight ASCII digits, such as "12345678". Spaces, a leading + or any
		// longer number fail.
		return new RegexValidator("^[0-9]{8}$", R.string.error_invalid_msisdn);
	}

	Resources provideResources(Context context) {
		return context.getResources();
	}

	public gq.b0_2 provideRetrofit(jp.z_2 okHttpClient, iq.a_2 dateAdapter) {
		// Uses the main API base address. provideBrandTierRetrofit is the same apart from its base
		// address.
		return new gq.b0_2.b_2()
				.a(RxErrorHandlingCallAdapterFactory.create())
				.b(new NullSafeGsonConverterFactory())
				.b(dateAdapter)
				.g(okHttpClient)
				.c("https://api.operator.example/")
				.e();
	}

	EventBus provideFormatter() {
		return DefaultEventBus.getInstance();
	}

	TextNormalizer provideDeviceHelper() {
		// API 24 (N) and above use the ICU normalizer; older devices use the legacy one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return new IcuTextNormalizer();
		} else {
			return new LegacyTextNormalizer();
		}
	}

	public AuthService provideAuthService(gq.b0_2 retrofit) {
		return retrofit.b(AuthService.class);
	}

	public AccountMigrator provideAccountValidator() {
		return new AccountMigrator();
	}

	public PrefsMigration provideAccountRepository(
			Context ctx,
			AppPreferences appPreferences,
			AppPreferences2 appPreferences2,
			AccountStore accountStore) {
		// Note the argument order: appPreferences2 is passed before appPreferences.
		return new PrefsMigration(ctx, appPreferences2, appPreferences, accountStore);
	}

	public AccountStore provideAccountManager(
			final Context context,
			final TextCipher provider,
			final AccountMigrator accountMigrator) {
		final AccountManager accountManager = AccountManager.get(context);
		// Each call creates a new AccountStore over the system AccountManager of the given
		// context.
		return new AccountStore(context, provider, accountMigrator, accountManager);
	}

	ActivityLifecycleDispatcher provideFileManager() {
		return new ActivityLifecycleDispatcher(application);
	}

	public ApiService provideLoginService(gq.b0_2 retrofit) {
		return retrofit.b(ApiService.class);
	}

	public AppPreferences provideUserStorage(
			final Context context,
			final TextCipher aesProvider,
			final BuildConfigData buildConfigData) {
		final SharedPreferences preferences = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE);
		return new AppPreferences(preferences, aesProvider, buildConfigData);
	}

	public CustomerServiceApi provideCustomerService(
			gq.b0_2 retrofit) {
		return retrofit.b(CustomerServiceApi.class);
	}


	public BrandtierApi provideBalanceService(gq.b0_2 retrofit) {
		return retrofit.b(BrandtierApi.class);
	}

	public jp.z_2 provideApiOkHttpClient(final sl.a_2 loggingInterceptor,
	                                     final UserAgentInterceptor userAgentInterceptor,
	                                     final AuthInterceptor authInterceptor) {
		// Configured identically to provideOkHttpClient: same durations and same interceptor
		// order.
		return new jp.z_2.a_2()
				.I(60, TimeUnit.SECONDS)
				.d(60, TimeUnit.SECONDS)
				.J(60, TimeUnit.SECONDS)
				.a(userAgentInterceptor)
				.a(authInterceptor)
				.a(loggingInterceptor)
				.b();
	}

	public gq.b0_2 provideBrandTierRetrofit(jp.z_2 okHttpClient, iq.a_2 dateAdapter) {
		return new gq.b0_2.b_2()
				.a(RxErrorHandlingCallAdapterFactory.create())
				.b(new NullSafeGsonConverterFactory())
				.b(dateAdapter)
				.g(okHttpClient)
				.c("https://loyalty.operator.example/")
				.e();
	}


	BuildConfigData provideBuildConfig() {
		// All values are fixed here. The two base addresses match those in the two Retrofit
		// providers.
		return new BuildConfigData(
				false,
				Environment.fromString("appProd"),
				"2.30.0",
				155,
				"https://api.operator.example/",
				"https://loyalty.operator.example/",
				"YOUR_CLIENT_ID",
				"YOUR_CLIENT_SECRET");
	}

	BuildData provideDeviceInfo() {
		return new BuildData(Build.VERSION.SDK_INT);
	}

	public ObjectCache provideDefaultStore() {
		return new ObjectCacheImpl();
	}

	public ContentResolver provideContentResolver(Context context) {
		return context.getContentResolver();
	}

	Context provideAppContext() {
		return uf.g_2.i(application);
	}

	public TextCipher provideSchedulers() {
		return TinkTextCipher.INSTANCE;
	}

	DeeplinkActionScheduler provideCryptoHelper() {
		return new DeeplinkActionScheduler();
	}


	public AppSchedulers provideDeepLinkHandler() {
		// Always returns the shared production schedulers.
		return AppSchedulers.productionSchedulers;
	}

	ExternalIntentLauncher provideResourceHelper(final ErrorMessageMapper errorHandler, final StringResources stringResources) {
		return new ExternalIntentLauncher(application, errorHandler, stringResources);
	}

	FeatureSwitch provideEnvironmentFlags(BuildConfigData buildConfigData) {
		Environment envType = buildConfigData.getEnvironment();
		// If the environment is neither DEV nor PROD, both flags are false. The second and fourth
		// flags are always true.
		final boolean isDev = envType.equals(Environment.DEV);
		final boolean isProd = envType.equals(Environment.PROD);
		return new FeatureSwitch(isDev, true, isProd, true);
	}

	InvoiceFileStore provideMediaStore() {
		// API 29 (Q) and above store through the content resolver; older devices use the
		// file-based store.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return new DownloadsInvoiceStore(application.getContentResolver());
		} else {
			return new FileInvoiceStore(application);
		}
	}

	public BiometricHelper provideCacheManager(
			final Context context,
			final AppPreferences appPreferences,
			final BiometricChecker biometricChecker) {
		return new BiometricHelper(context, appPreferences, biometricChecker);
	}

	public PerformanceTracer repository() {
		return new FirebaseTracer();
	}

	FcmTokenManager sessionManager(final AccountStore accountStore,
	                               final FcmTokenRepository fcmTokenRepository,
	                               final AppSchedulers appSchedulers,
	                               final AppPreferences appPreferences) {
		return new FcmTokenManager(application, accountStore, fcmTokenRepository, new FcmTokenInteractor(), appSchedulers, appPreferences);
	}

	ForceRefreshScheduler logger() {
		return new ForceRefreshScheduler();
	}

	public be.e_2 provideDateFormatter() {
		// The pattern carries no time zone and no milliseconds.
		return new be.f_2()
				.c("yyyy-MM-dd HH:mm:ss")
				.b();
	}


}
