/*
 * Reports whether biometric authentication is usable and which kind the device offers.
 * getBiometricType first calls canAuthenticate, then checks declared hardware features, giving
 * fingerprint priority over face or iris.
 */
package app.biometric

import android.content.Context
import biometrics.BiometricType
import androidx.biometric.BiometricManager

/**
 * 生物识别
 */
class BiometricChecker(private val context: Context) {

    /**
     * 是否可以生物识别.
     */
    fun canAuthenticate(): Boolean {
        val biometricManager = context.let { BiometricManager.from(it) }
        // 0: biometric authentication is available
        return when (biometricManager.canAuthenticate()) {
            // Only status 0 counts as available; every other code from BiometricManager returns
            // false.
            0 -> true
            else -> false
        }
    }

    /**
     * 获取生物识别类型.
     */
    fun getBiometricType(): BiometricType {
        if (!canAuthenticate()) {
            return BiometricType.NONE
        }

        return if (context.packageManager.hasFingerprintFeature()) {
            BiometricType.FINGERPRINT
        } else if (context.packageManager.hasFaceFeature() || context.packageManager.hasIrisFeature()) {
            // Face and iris hardware both map to FACE_ID.
            BiometricType.FACE_ID
        } else {
            BiometricType.NONE
        }
    }
}
