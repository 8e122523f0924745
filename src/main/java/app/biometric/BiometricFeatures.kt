/*
 * PackageManager extensions that report declared biometric hardware; face and iris return false
 * below Android Q, where those feature constants do not exist.
 */
package app.biometric

import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.hasFingerprintFeature(): Boolean {
    return hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}

fun PackageManager.hasFaceFeature(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            hasSystemFeature(PackageManager.FEATURE_FACE)
}

fun PackageManager.hasIrisFeature(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            hasSystemFeature(PackageManager.FEATURE_IRIS)
}
