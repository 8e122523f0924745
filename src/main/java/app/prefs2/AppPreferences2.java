/*
 * Reads app settings from SharedPreferences once, in the constructor, into fields that the getters
 * return; the password and review version are instead read from the preferences on every call.
 * Nothing here writes back, so later changes to the stored preferences are not seen by the cached
 * fields.
 */
package app.prefs2;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.language.Language;
import lv.tele2.app.entities.DarkTheme;

public class AppPreferences2 {
    private final SharedPreferences prefs;
    private boolean onboardingSkipped;
    private boolean hasSavedNumber;
    private Language language;
    private DarkTheme darkTheme;
    private Set<String> paidDates;
    private boolean biometricsEnabled;
    private boolean rememberMe;
    private boolean biometricsSuggestionEnabled;
    private String msisdn;
    private Long detachTime;

    public AppPreferences2(SharedPreferences prefs) {
        this.prefs = prefs;
        onboardingSkipped = prefs.getBoolean("onboarding_skipped", false);
        hasSavedNumber = prefs.getBoolean("key_saved_number", false);
        // Stored names are parsed with valueOf, which throws IllegalArgumentException if the
        // string matches no constant; a missing key falls back to LV, and for the theme below to
        // AUTO.
        language = Language.valueOf(prefs.getString("app_language", Language.LV.name()));
        darkTheme = DarkTheme.valueOf(prefs.getString("key_dark_theme", DarkTheme.AUTO.name()));
        // A missing key yields a new empty HashSet; getPaidDates returns this same set instance
        // rather than a copy.
        paidDates = prefs.getStringSet("key_paid_dates", new HashSet<String>());
        biometricsEnabled = prefs.getBoolean("key_use_biometrics", false);
        rememberMe = prefs.getBoolean("key_login_remember_me", false);
        // Unlike the other flags, the suggestion flag defaults to true.
        biometricsSuggestionEnabled = prefs.getBoolean("key_use_biometrics_suggestion_enabled", true);
        msisdn = prefs.getString("key_login_msisdn", null);
        // A missing key yields -1, autoboxed into the Long field, so getDetachTime never returns
        // null.
        detachTime = prefs.getLong("key_detach_time", -1L);
    }

    public DarkTheme getDarkTheme() {
        return darkTheme;
    }

    public Long getDetachTime() {
        return detachTime;
    }

    public Language getLanguage() {
        return language;
    }

    @Deprecated
    public String getMsisdn() {
        return msisdn;
    }

    public String getPassword() {
        return prefs.getString("key_login_password", null);
    }

    public Set<String> getPaidDates() {
        return paidDates;
    }

    public String getReviewVersion() {
        return prefs.getString("KEY_REVIEW_VERSION", null);
    }

    public boolean isBiometricsEnabled() {
        return biometricsEnabled;
    }

    public boolean isBiometricsSuggestionEnabled() {
        return biometricsSuggestionEnabled;
    }

    public boolean hasSavedNumber() {
        return hasSavedNumber;
    }

    public boolean isOnboardingSkipped() {
        return onboardingSkipped;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }
}
