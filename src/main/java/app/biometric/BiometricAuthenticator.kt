/*
 * Turns one run of the androidx biometric prompt into a Completable. The callback drives the
 * emitter, the cancellable ties disposal to the prompt, and toErrorType folds the prompt's error
 * codes into a few categories.
 */
package app.biometric

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import lv.tele2.app.biometric.BiometricException

/**
 * Shows the system biometric prompt over an activity. Completes when the user is recognised; ends
 * with a BiometricException (its BiometricErrorType) when the prompt gives up or is cancelled.
 * Disposing cancels the prompt.
 */
class BiometricAuthenticator {

    fun authenticate(activity: AppCompatActivity): Completable {
        // create runs this block on every subscribe, so subscribing twice shows two prompts.
        return Completable.create { emitter ->
            val prompt = BiometricPrompt(activity, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    emitter.onComplete()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Unlike onError, tryOnError does not pass the error to RxJava's global
                    // handler when the subscriber has already disposed.
                    emitter.tryOnError(BiometricException(toErrorType(errorCode), errorCode))
                }
            })
            // Registered before authenticate, so a dispose at any later point reaches the prompt.
            emitter.setCancellable { prompt.cancelAuthentication() }
            // With device credentials not enabled, the builder requires negative button text; a
            // tap on that button arrives as ERROR_NEGATIVE_BUTTON and maps to CANCELED.
            prompt.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.biometrics_finger_print))
                    .setNegativeButtonText(activity.getString(R.string.cancel))
                    .build()
            )
        }
    }

    /**
     * Example: ERROR_LOCKOUT_PERMANENT gives LOCKED_OUT, while a code not listed, such as
     * ERROR_HW_NOT_PRESENT, falls to OTHER.
     */
    private fun toErrorType(errorCode: Int): BiometricErrorType = when (errorCode) {
        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricErrorType.LOCKED_OUT
        BiometricPrompt.ERROR_TIMEOUT -> BiometricErrorType.TIMEOUT
        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricErrorType.AUTHENTICATION_FAILED
        BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED,
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricErrorType.CANCELED
        else -> BiometricErrorType.OTHER
    }
}
