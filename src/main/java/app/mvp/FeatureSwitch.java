package app.mvp;

/**
 * Feature flags of the build, made in AppModule.provideEnvironmentFlags from the environment:
 * new FeatureSwitch(isDev, true, isProd, true).
 */
public class FeatureSwitch {

    private final boolean devEnvironment;
    private final boolean enabled;
    private final boolean logMaskingEnabled;
    private final boolean englishEnabled;

    public FeatureSwitch(boolean devEnvironment, boolean enabled, boolean logMaskingEnabled, boolean englishEnabled) {
        this.devEnvironment = devEnvironment;
        this.enabled = enabled;
        this.logMaskingEnabled = logMaskingEnabled;
        this.englishEnabled = englishEnabled;
    }

    /** The switchable features (carousel banners, referrals, biometric login) are on. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Referral codes are requested from the server along with the referral feature. */
    public boolean getRequestReferralCodeFeature() {
        return enabled;
    }

    /** Personal data is masked in the log file; true in production. */
    public boolean isLogMaskingEnabled() {
        return logMaskingEnabled;
    }

    /** English is offered as a language. */
    public boolean isEnglishEnabled() {
        return englishEnabled;
    }

    /** English translations are fetched and stored, also in development builds. */
    public boolean isEnglishTranslationsEnabled() {
        return englishEnabled || devEnvironment;
    }
}
