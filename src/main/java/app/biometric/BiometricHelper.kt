package app.biometric

import android.content.Context
import app.prefs2.AppPreferences

/**
 * Biometric log-in support over the stored settings and the device's biometric checker.
 */
class BiometricHelper(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val biometricChecker: BiometricChecker
)
