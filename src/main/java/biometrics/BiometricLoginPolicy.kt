/*
 * Decides, from stored preferences, the device's ability to authenticate, a feature switch and the
 * account's login type, whether biometric login can be offered, is switched on, or should be
 * suggested. Every check needs the same base: the device can authenticate, the switch is on, login
 * type is MANUAL and remember-me is set. isEnabled also needs the user's biometrics preference.
 */
package biometrics

import app.account.AccountStore
import app.biometric.BiometricChecker
import app.mvp.FeatureSwitch
import app.prefs2.AppPreferences
import lv.tele2.app.entities.enums.UserLoginType

class BiometricLoginPolicy(
    private val appSharedPrefs: AppPreferences,
    private val biometricsHelper: BiometricChecker,
    private val featureSwitch: FeatureSwitch,
    private val accountHelper: AccountStore
) {

    /**
     * Reports NONE whenever isEnabled fails; otherwise the checker decides the type.
     */
    fun getType() = when {
        !isEnabled() -> BiometricType.NONE
        else -> biometricsHelper.getBiometricType()
    }

    fun isAvailable(): Boolean {
        return biometricsHelper.canAuthenticate()
                && featureSwitch.isEnabled()
                && accountHelper.getUserLoginType() == UserLoginType.MANUAL
                && appSharedPrefs.getLoginRememberMe()
    }

    fun isEnabled(): Boolean {
        return appSharedPrefs.getUseBiometrics()
                && biometricsHelper.canAuthenticate()
                && featureSwitch.isEnabled()
                && accountHelper.getUserLoginType() == UserLoginType.MANUAL
                && appSharedPrefs.getLoginRememberMe()
    }

    /**
     * Suggests setup only while biometrics are off, the suggestion flag is set and the base
     * conditions hold.
     */
    fun shouldPromptSetup(): Boolean {
        return appSharedPrefs.getBiometricsSuggestionEnabled()
                && !appSharedPrefs.getUseBiometrics()
                && biometricsHelper.canAuthenticate()
                && appSharedPrefs.getLoginRememberMe()
                && featureSwitch.isEnabled()
                && accountHelper.getUserLoginType() == UserLoginType.MANUAL
    }

}
