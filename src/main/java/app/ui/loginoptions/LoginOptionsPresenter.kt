/*
 * Decides whether the biometric switch is shown and stores the user's choice. The switch is hidden
 * when the device cannot authenticate. Otherwise it is shown and mirrors the saved useBiometrics
 * flag, which setBiometricLoginEnabled overwrites.
 */
package app.ui.loginoptions

import app.biometric.BiometricChecker
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.prefs2.AppPreferences

class LoginOptionsPresenter(
    errorHandler: ErrorMessageMapper,
    private val appSharedPrefs: AppPreferences,
    private val biometricsHelper: BiometricChecker
) : ValueHolder<LoginOptionsView>(errorHandler) {

    fun updateBiometricState() {
        if (biometricsHelper.canAuthenticate()) {
            value?.setBiometricSwitchVisible(true)
            value?.setBiometricChecked(appSharedPrefs.useBiometrics)
        } else {
            value?.setBiometricSwitchVisible(false)
        }
    }

    fun setBiometricLoginEnabled(enabled: Boolean) {
        appSharedPrefs.useBiometrics = enabled
    }
}
