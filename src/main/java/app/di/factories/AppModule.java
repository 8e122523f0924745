/*
 * Supplies the app's shared objects one method at a time: networking (a logging interceptor,
 * OkHttp clients, Retrofit instances and the API interfaces created from them), storage (two
 * SharedPreferences files, account storage, caches), and platform helpers chosen by Android API
 * level. Methods with parameters expect them from other providers, so a Gson feeds the converter
 * factory, which with an OkHttp client feeds a Retrofit, which creates the service interfaces. The
 * only state is the Application given to the constructor.
 */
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

public class AppModule {

	/**
	 * Held for the lifetime of the module; several providers pass it, or its content resolver or
	 * info flags, straight into the objects they build.
	 */
	private final Application application;

	public AppModule(Application application) {
		this.application = application;
	}

	/**
	 * Routes each OkHttp log line to Timber under the NETWORK tag at debug level.
	 */
	private static void logNetworkMessage(String message) {
		Timber.tag("NETWORK").d(message);
	}

	public retrofit2.converter.gson.GsonConverterFactory provideDateAdapter(com.google.gson.Gson gson) {
		return retrofit2.converter.gson.GsonConverterFactory.create(gson);
	}

	public okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {

		final okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(AppModule::logNetworkMessage);
		// The debuggable flag is set in debug builds, so only those log full request and response
		// bodies; otherwise the interceptor keeps OkHttp's default level, which logs nothing.
		if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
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
	public okhttp3.OkHttpClient provideOkHttpClient(final okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
	                                  final UserAgentInterceptor userAgentInterceptor,
	                                  final AuthInterceptor authInterceptor) {
		// Interceptors run in the order added, so the logging interceptor sees each request after
		// the user-agent and auth interceptors have handled it; each of the three timeouts is one
		// minute.
		return new okhttp3.OkHttpClient.Builder()
				.readTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(authInterceptor)
				.addInterceptor(loggingInterceptor)
				.build();
	}

	public AppPreferences2 provideAppPreferences(Context context) {
		// The file name differs from the one in provideUserStorage, so AppPreferences2 and
		// AppPreferences each read their own private preferences file.
		SharedPreferences preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
		return new AppPreferences2(preferences);
	}

	RegexValidator provideMsisdnValidator() {
		// Accepts exactly eight ASCII digits and nothing else: "12345678" matches, while
		// "1234567", "123456789" or the same digits with a leading plus or spaces fail.
		return new RegexValidator("^[0-9]{8}$", R.string.error_invalid_msisdn);
	}

	Resources provideResources(Context context) {
		return context.getResources();
	}

	public retrofit2.Retrofit provideRetrofit(okhttp3.OkHttpClient okHttpClient, retrofit2.converter.gson.GsonConverterFactory dateAdapter) {
		// Retrofit asks converter factories in order, so the null-safe factory gets the first
		// chance at each type and the Gson factory handles what it declines. The base URL comes
		// from a system property with a fixed default, and Retrofit rejects a base URL that does
		// not end in a slash.
		return new retrofit2.Retrofit.Builder()
				.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
				.addConverterFactory(new NullSafeGsonConverterFactory())
				.addConverterFactory(dateAdapter)
				.client(okHttpClient)
				.baseUrl(System.getProperty("backend.api.url", "https://api.operator.example/"))
				.build();
	}

	EventBus provideFormatter() {
		return DefaultEventBus.getInstance();
	}

	TextNormalizer provideDeviceHelper() {
		// Android N is API 24: devices on 24 or later get the ICU-based normaliser, older ones the
		// legacy one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return new IcuTextNormalizer();
		} else {
			return new LegacyTextNormalizer();
		}
	}

	public AuthService provideAuthService(retrofit2.Retrofit retrofit) {
		return retrofit.create(AuthService.class);
	}

	public AccountMigrator provideAccountValidator() {
		return new AccountMigrator();
	}

	public PrefsMigration provideAccountRepository(
			Context ctx,
			AppPreferences appPreferences,
			AppPreferences2 appPreferences2,
			AccountStore accountStore) {
		// The two preference objects reach PrefsMigration in the opposite order to this method's
		// parameters: AppPreferences2 before AppPreferences.
		return new PrefsMigration(ctx, appPreferences2, appPreferences, accountStore);
	}

	public AccountStore provideAccountManager(
			final Context context,
			final TextCipher provider,
			final AccountMigrator accountMigrator) {
		// Looks up the system AccountManager for this context, which AccountStore receives
		// alongside the cipher and migrator.
		final AccountManager accountManager = AccountManager.get(context);
		return new AccountStore(context, provider, accountMigrator, accountManager);
	}

	ActivityLifecycleDispatcher provideFileManager() {
		return new ActivityLifecycleDispatcher(application);
	}

	public ApiService provideLoginService(retrofit2.Retrofit retrofit) {
		return retrofit.create(ApiService.class);
	}

	public AppPreferences provideUserStorage(
			final Context context,
			final TextCipher aesProvider,
			final BuildConfigData buildConfigData) {
		// A separate private file from provideAppPreferences; this store also receives the text
		// cipher and build data.
		final SharedPreferences preferences = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE);
		return new AppPreferences(preferences, aesProvider, buildConfigData);
	}

	public CustomerServiceApi provideCustomerService(
			retrofit2.Retrofit retrofit) {
		return retrofit.create(CustomerServiceApi.class);
	}


	public BrandtierApi provideBalanceService(retrofit2.Retrofit retrofit) {
		return retrofit.create(BrandtierApi.class);
	}

	/**
	 * Built exactly like provideOkHttpClient, with the same three interceptors in the same order
	 * and the same one-minute timeouts, but as a distinct client instance on each call.
	 */
	public okhttp3.OkHttpClient provideApiOkHttpClient(final okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
	                                     final UserAgentInterceptor userAgentInterceptor,
	                                     final AuthInterceptor authInterceptor) {
		return new okhttp3.OkHttpClient.Builder()
				.readTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(authInterceptor)
				.addInterceptor(loggingInterceptor)
				.build();
	}

	/**
	 * Same setup as provideRetrofit, except that the base URL comes from a separate property and
	 * default, so services created from it target that other host.
	 */
	public retrofit2.Retrofit provideBrandTierRetrofit(okhttp3.OkHttpClient okHttpClient, retrofit2.converter.gson.GsonConverterFactory dateAdapter) {
		return new retrofit2.Retrofit.Builder()
				.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
				.addConverterFactory(new NullSafeGsonConverterFactory())
				.addConverterFactory(dateAdapter)
				.client(okHttpClient)
				.baseUrl(System.getProperty("backend.loyalty.url", "https://loyalty.operator.example/"))
				.build();
	}


	BuildConfigData provideBuildConfig() {
		// Reads the two backend URLs from the same system properties and defaults as the two
		// Retrofit builders, so these values match the hosts actually called unless the properties
		// change between calls.
		return new BuildConfigData(
				false,
				Environment.fromString("appProd"),
				"2.30.0",
				155,
				System.getProperty("backend.api.url", "https://api.operator.example/"),
				System.getProperty("backend.loyalty.url", "https://loyalty.operator.example/"),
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
		// The written call (a helper of an unserved library) hands back the application's context.
		return application.getApplicationContext();
	}

	public TextCipher provideSchedulers() {
		// Returns the static instance, so every injection of TextCipher shares one object.
		return TinkTextCipher.INSTANCE;
	}

	DeeplinkActionScheduler provideCryptoHelper() {
		return new DeeplinkActionScheduler();
	}


	public AppSchedulers provideDeepLinkHandler() {
		// Hands out the static field's current value rather than building a scheduler set.
		return AppSchedulers.productionSchedulers;
	}

	ExternalIntentLauncher provideResourceHelper(final ErrorMessageMapper errorHandler, final StringResources stringResources) {
		return new ExternalIntentLauncher(application, errorHandler, stringResources);
	}

	FeatureSwitch provideEnvironmentFlags(BuildConfigData buildConfigData) {
		Environment envType = buildConfigData.getEnvironment();
		// Equality against the two constants: an environment that is neither leaves both flags
		// false, while the second and fourth constructor arguments are true in every case.
		final boolean isDev = envType.equals(Environment.DEV);
		final boolean isProd = envType.equals(Environment.PROD);
		return new FeatureSwitch(isDev, true, isProd, true);
	}

	InvoiceFileStore provideMediaStore() {
		// Android Q is API 29: from there invoices go through the content resolver, below it
		// through the file-based store built from the application.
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

	public com.google.gson.Gson provideDateFormatter() {
		// The pattern applies to java.util.Date fields both when writing and reading JSON;
		// provideDateAdapter wraps whatever Gson it is given into the Retrofit converter.
		return new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
	}


}
