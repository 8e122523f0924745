package app.mvp;

/**
 * The values of the build (AppModule.provideBuildConfig): debug flag, environment, version,
 * base addresses and the API client credentials.
 */
public class BuildConfigData {

    private final boolean debug;
    private final Environment environment;
    private final String versionName;
    private final int versionCode;
    private final String apiBaseUrl;
    private final String loyaltyBaseUrl;
    private final String clientId;
    private final String clientSecret;

    public BuildConfigData(boolean debug, Environment environment, String versionName, int versionCode,
                           String apiBaseUrl, String loyaltyBaseUrl, String clientId, String clientSecret) {
        this.debug = debug;
        this.environment = environment;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.apiBaseUrl = apiBaseUrl;
        this.loyaltyBaseUrl = loyaltyBaseUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** The version code, which the app stores to know which what's-new pop-up it has shown. */
    public int appVersion() {
        return versionCode;
    }
}
