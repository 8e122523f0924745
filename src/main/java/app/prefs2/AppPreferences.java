/*
 * Keeps the app's settings in SharedPreferences and mirrors most of them in fields. The
 * constructor loads those values once and the getters return the cached copies. Setters generally
 * update the field first and then write the key with apply(), which saves asynchronously. The
 * login password and review version are exceptions: they are read from storage on each call, and
 * the review flag lives only in memory. Stored secrets pass through TextCipher, where failures are
 * logged and become null. Temporary-password state is spread over several keys that the
 * constructor rebuilds into one PasswordTypeResponse, and each construction may trim one outdated
 * promotion.
 */
package app.prefs2;

import android.content.SharedPreferences;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import app.language.Language;
import app.mvp.BuildConfigData;
import app.crypto.TextCipher;
import lv.tele2.app.entities.DarkTheme;
import lv.tele2.app.entities.auth.PasswordTypeResponse;
import lv.tele2.app.entities.enums.ScopeType;
import lv.tele2.app.entities.enums.TemporaryPasswordType;
import lv.tele2.app.entities.dralezo.DraleZo;

import timber.log.Timber;

public class AppPreferences {
    private final SharedPreferences preferences;
    private TextCipher cipher;
    private final BuildConfigData appVersionProvider;

    /**
     * Replaced with a new set on every change rather than mutated, so sets returned earlier by
     * getPaidDates stay as they were.
     */
    private Set<String> paidDates;
    private boolean useBiometrics;
    private boolean reviewFlag;
    private boolean syncedNotificationPermission;
    private boolean notificationPermissionRequested;

    private Set<DraleZo> displayedFeaturePromotions;
    /**
     * Build version code at which the shown promotions were last confirmed; -1 when never stored,
     * which any build with a version code of 0 or more treats as outdated.
     */
    private int displayedDraleZoVersion;

    private Language language;
    private DarkTheme darkTheme;
    private boolean onboardingSkipped;
    private boolean savedNumber;
    private String syncedNotificationVersion;

    private String loginMsisdn;
    private String temporaryPasswordType;
    private String tempPassSessionId;
    private String tempPassFlowType;
    private String tempPassMsisdn;
    private PasswordTypeResponse temporaryPasswordResponse = null;

    private String esignatureCookie;

    private boolean loginRememberMe;
    private boolean biometricsSuggestionEnabled;
    /**
     * Boxed, but loaded as -1 rather than null when no detach time was ever saved.
     */
    private Long detachTime;
    /**
     * 0 when the key was never stored, and -1 after resetTemporaryPassword.
     */
    private long tempPassSessionIdTime;

    public AppPreferences(SharedPreferences sharedPreferences, TextCipher cipher, BuildConfigData appVersionProvider) {
        this.cipher = cipher;
        this.preferences = sharedPreferences;
        this.onboardingSkipped = preferences.getBoolean("onboarding_skipped", false);
        this.savedNumber = preferences.getBoolean("key_saved_number", false);

        // valueOf throws IllegalArgumentException if the stored name matches no Language constant,
        // so renaming a constant breaks loading of values already saved.
        this.language = Language.valueOf(preferences.getString("app_language", Language.LV.name()));

        this.darkTheme = DarkTheme.valueOf(preferences.getString("key_dark_theme",
                DarkTheme.AUTO.name()));

        // addPaidDate copies this set before adding and writes the copy back.
        this.paidDates = preferences.getStringSet("key_paid_dates", new HashSet<>());
        this.useBiometrics = preferences.getBoolean("key_use_biometrics", false);
        this.loginRememberMe = preferences.getBoolean("key_login_remember_me", true);
        this.biometricsSuggestionEnabled = preferences.getBoolean("key_use_biometrics_suggestion_enabled", true);

        // Decrypted once at load; null if TextCipher throws GeneralSecurityException.
        this.loginMsisdn = decrypt(preferences.getString("key_login_msisdn", null));
        this.detachTime = preferences.getLong("key_detach_time", -1);

        this.displayedFeaturePromotions = DraleZo.valuesFromStringSet(preferences.getStringSet(
                "KEY_DISPLAYED_FEATURE_PROMOTIONS", Collections.emptySet()));

        displayedDraleZoVersion = preferences.getInt("KEY_DISPLAYED_FEATURE_PROMOTION_AT_VERSION", -1);

        this.temporaryPasswordType = preferences.getString("key_temp_pass_type", "");
        this.tempPassSessionId = preferences.getString("KEY_TEMP_PASS_SESSION_ID", "");
        this.tempPassFlowType = preferences.getString("KEY_TEMP_PASS_FLOW_TyPE", "");
        this.tempPassSessionIdTime = preferences.getLong("KEY_TEMP_PASS_SESSION_ID_TIME_MS", 0);
        this.tempPassMsisdn = preferences.getString("KEY_TEMP_PASS_MSISDN", "");
        // Rebuilt from the two strings setTemporaryPassword writes, so the type string must
        // survive the round trip through toString and TemporaryPasswordType.fromString; after a
        // reset both strings are empty.
        this.temporaryPasswordResponse = new PasswordTypeResponse(TemporaryPasswordType.fromString(temporaryPasswordType),
                tempPassSessionId);
        this.esignatureCookie = preferences.getString("KEY_ESIGNATURE_COOKIE", "");
        this.syncedNotificationPermission = preferences.getBoolean("KEY_SYNCED_NOTIFICATION_PERMISSION_VALUE", false);
        this.syncedNotificationVersion = preferences.getString("KEY_SYNCED_NOTIFICATION_VERSION", null);
        this.notificationPermissionRequested = preferences.getBoolean("KEY_NOTIFICATION_PERMISSION_REQUESTED", false);
        this.appVersionProvider = appVersionProvider;

        // Must stay after appVersionProvider and displayedFeaturePromotions are assigned, since
        // clearOutdatedPromotions reads both.
        clearOutdatedPromotions();
    }

    /**
     * Logs a GeneralSecurityException through Timber and returns null, so an undecryptable value
     * reads as absent.
     */
    private String decrypt(String string) {
        try {
            return cipher.decrypt(string);
        } catch (GeneralSecurityException e) {
            Timber.w(e);
            return null;
        }
    }

    /**
     * Same failure handling as decrypt; a null result handed to putString removes the key instead
     * of storing a value.
     */
    private String encrypt(String string) {
        try {
            return cipher.encrypt(string);
        } catch (GeneralSecurityException e) {
            Timber.w(e);
            return null;
        }
    }

    private void removeDraleZo(DraleZo draleZo) {
        // Works on a copy, so the set previously returned by getDisplayedFeaturePromotions is left
        // unchanged.
        Set<DraleZo> newSet = new HashSet<>(displayedFeaturePromotions);
        newSet.remove(draleZo);
        setDisplayedFeaturePromotions(newSet);
    }

    /**
     * If the recorded version is older than the build, only the promotion with the lowest display
     * order is removed. For example, {A order 1, B order 3} becomes {B}. The recorded version is
     * not updated here, so each new instance removes one more until
     * setDisplayedDraleZoVersion is called. An empty set is left as it is.
     */
    private void clearOutdatedPromotions() {
        if (displayedDraleZoVersion < appVersionProvider.getVersionCode()) {
            displayedFeaturePromotions.stream()
                    .min(Comparator.comparing(DraleZo::getDisplayOrder))
                    .ifPresent(this::removeDraleZo);
        }
    }

    public void setBiometricsSuggestionEnabled(boolean use) {
        this.biometricsSuggestionEnabled = use;
        preferences.edit().putBoolean("key_use_biometrics_suggestion_enabled", use).apply();
    }

    public void setDarkTheme(DarkTheme darkTheme) {
        this.darkTheme = darkTheme;
        preferences.edit().putString("key_dark_theme", darkTheme.name()).apply();
    }

    public void setDetachTime(Long detachTime) {
        this.detachTime = detachTime;
        // detachTime must not be null: putLong unboxes it, and by then the field has already been
        // assigned.
        preferences.edit().putLong("key_detach_time", detachTime).apply();
    }

    public void setDisplayedDraleZoVersion(int version) {
        this.displayedDraleZoVersion = version;
        preferences.edit()
                .putInt("KEY_DISPLAYED_FEATURE_PROMOTION_AT_VERSION", displayedDraleZoVersion)
                .apply();
    }

    public void setDisplayedFeaturePromotions(Set<DraleZo> displayedFeaturePromotions) {
        // Keeps the caller's set itself, not a copy, while storage gets the enum names; later
        // changes to that set show in the getter but not in storage until the next write.
        this.displayedFeaturePromotions = displayedFeaturePromotions;
        final Set<String> set = displayedFeaturePromotions.stream()
                .map(Enum::name)
                .collect(Collectors.toSet());
        preferences.edit().putStringSet("KEY_DISPLAYED_FEATURE_PROMOTIONS", set).apply();

    }

    public void setEsignatureCookie(String esignatureCookie) {
        this.esignatureCookie = esignatureCookie;
        preferences.edit().putString("KEY_ESIGNATURE_COOKIE", esignatureCookie).apply();
    }

    public void setLanguage(Language language) {
        this.language = language;
        preferences.edit().putString("app_language", language.name()).apply();
    }

    public void setLoginPassword(String loginPassword) {
        // Not cached in a field; an encryption failure stores null, which removes any earlier
        // password.
        preferences.edit().putString("key_login_password", encrypt(loginPassword)).apply();
    }

    public void setSavedNumber(boolean savedNumber) {
        this.savedNumber = savedNumber;
        preferences.edit().putBoolean("key_saved_number", savedNumber).apply();
    }

    public void setOnboardingSkipped(boolean onboardingSkipped) {
        this.onboardingSkipped = onboardingSkipped;
        preferences.edit().putBoolean("onboarding_skipped", onboardingSkipped).apply();
    }

    public void setLoginRememberMe(boolean loginRememberMe) {
        this.loginRememberMe = loginRememberMe;
        preferences.edit().putBoolean("key_login_remember_me", loginRememberMe).apply();
    }

    public void setReviewFlag(boolean reviewFlag) {
        // Held only in memory and never written, so each new instance starts with false.
        this.reviewFlag = reviewFlag;
    }

    public void setReviewVersion(String reviewVersion) {
        // Written only here and read back by isReviewVersion230.
        preferences.edit().putString("KEY_REVIEW_VERSION", reviewVersion).apply();
    }

    public void setSyncedNotificationVersion(String value) {
        this.syncedNotificationVersion = value;
        preferences.edit().putString("KEY_SYNCED_NOTIFICATION_VERSION", value).apply();
    }

    public void setSyncedNotificationPermission(boolean value) {
        this.syncedNotificationPermission = value;
        preferences.edit().putBoolean("KEY_SYNCED_NOTIFICATION_PERMISSION_VALUE", value).apply();
    }

    /**
     * Set once the notification permission has been asked for, so it is asked at most once.
     */
    public void setNotificationPermissionRequested(boolean value) {
        this.notificationPermissionRequested = value;
        preferences.edit().putBoolean("KEY_NOTIFICATION_PERMISSION_REQUESTED", value).apply();
    }

    public boolean isNotificationPermissionRequested() {
        return notificationPermissionRequested;
    }

    public void setTempPassFlowType(ScopeType tempPassFlowType) {
        // Stores the ScopeType's scope string; null becomes the empty string, which is also the
        // load default.
        this.tempPassFlowType = tempPassFlowType != null ? tempPassFlowType.scope : "";
        preferences.edit().putString("KEY_TEMP_PASS_FLOW_TyPE", this.tempPassFlowType).apply();
    }

    public void setTempPassMsisdn(String tempPassMsisdn) {
        this.tempPassMsisdn = tempPassMsisdn;
        preferences.edit().putString("KEY_TEMP_PASS_MSISDN", tempPassMsisdn).apply();
    }

    public void setTempPassSessionIdTime(long tempPassSessionIdTime) {
        this.tempPassSessionIdTime = tempPassSessionIdTime;
        preferences.edit().putLong("KEY_TEMP_PASS_SESSION_ID_TIME_MS", tempPassSessionIdTime).apply();
    }

    public void setTemporaryPassword(PasswordTypeResponse temporaryPasswordResponse) {
        // Only the response object changes in memory; the separate type and session-id string
        // fields keep their loaded values, and the written strings take effect when the next
        // instance rebuilds the response.
        this.temporaryPasswordResponse = temporaryPasswordResponse;

        // A null response writes two empty strings, matching the defaults used when the keys are
        // absent.
        String sessionId = "";
        String password = "";
        if (temporaryPasswordResponse != null) {
            sessionId = temporaryPasswordResponse.getSessionId();
            password = temporaryPasswordResponse.getTemporaryPasswordType().toString();
        }

        // Both keys go in one edit, so type and session id are saved together.
        preferences.edit()
                .putString("key_temp_pass_type", password)
                .putString("KEY_TEMP_PASS_SESSION_ID", sessionId)
                .apply();
    }

    public void addPaidDate(String paidDate) {
        // Android says the set returned by getStringSet must not be modified; the copy also leaves
        // sets handed out by getPaidDates unchanged.
        this.paidDates = new HashSet<>(this.paidDates);
        this.paidDates.add(paidDate);
        preferences.edit().putStringSet("key_paid_dates", this.paidDates).apply();
    }

    /**
     * Clearing paid dates also turns biometrics off; the two keys are written in separate edits.
     */
    public void clearPaidDates() {
        this.paidDates = new HashSet<>();
        preferences.edit().putStringSet("key_paid_dates", this.paidDates).apply();
        this.useBiometrics = false;
        preferences.edit().putBoolean("key_use_biometrics", this.useBiometrics).apply();
    }

    public DarkTheme getDarkTheme() {
        return darkTheme;
    }

    public Long getDetachTime() {
        return detachTime;
    }

    public Set<DraleZo> getDisplayedFeaturePromotions() {
        return displayedFeaturePromotions;
    }

    public String getEsignatureCookie() {
        return esignatureCookie;
    }

    public Language getLanguage() {
        return language;
    }

    public String getLoginPassword() {
        // Read and decrypted on every call rather than cached; null when decryption throws.
        return decrypt(preferences.getString("key_login_password", null));
    }

    public Set<String> getPaidDates() {
        return paidDates;
    }

    public boolean getReviewFlag() {
        return reviewFlag;
    }

    public String getSyncedNotificationVersion() {
        return syncedNotificationVersion;
    }

    public String getTempPassMsisdn() {
        return tempPassMsisdn;
    }

    public boolean getUseBiometrics() {
        return useBiometrics;
    }

    public boolean getBiometricsSuggestionEnabled() {
        return biometricsSuggestionEnabled;
    }

    public boolean getOnboardingSkipped() {
        return onboardingSkipped;
    }

    public boolean getLoginRememberMe() {
        return loginRememberMe;
    }

    public boolean isReviewVersion230() {
        String reviewVersionValue = preferences.getString("KEY_REVIEW_VERSION", null);

        // An absent or empty value means false; otherwise only an exact "2.30.0" matches, so
        // "2.30.1" or "2.30" give false.
        if (reviewVersionValue == null || reviewVersionValue.isEmpty()) {
            return false;
        }

        return reviewVersionValue.contentEquals("2.30.0");
    }

    public boolean getSyncedNotificationPermission() {
        return syncedNotificationPermission;
    }

    public void addDraleZo(DraleZo draleZo) {
        // Adding a promotion already present leaves the set equal but still rewrites the key.
        Set<DraleZo> newSet = new HashSet<>(displayedFeaturePromotions);
        newSet.add(draleZo);
        setDisplayedFeaturePromotions(newSet);
    }

    public void resetTemporaryPassword() {
        // Four separate apply calls; the session time becomes -1, not the 0 the constructor uses
        // when the key is missing.
        setTempPassFlowType(null);
        setTempPassMsisdn("");
        setTemporaryPassword(null);
        setTempPassSessionIdTime(-1L);
    }

    public void setUseBiometrics(boolean useBiometrics) {
        this.useBiometrics = useBiometrics;
        preferences.edit().putBoolean("key_use_biometrics", this.useBiometrics).apply();
    }

}
