/*
 * Exception holding a biometric error type and numeric code; toString prints them as "NAME, error
 * code: N".
 */
package lv.tele2.app.biometric

import app.biometric.BiometricErrorType

class BiometricException(val biometricError: BiometricErrorType,
                         private val errorCode: Int) : Exception() {
    override fun toString(): String {
        return "${biometricError.name}, error code: $errorCode"
    }
}
