/*
 * Wraps two separate AppPreferences writes: setFingerprintEnabled stores the suggestion flag and
 * saveFingerprintChoice stores the use-biometrics flag.
 */
package app.injection

import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.prefs2.AppPreferences

class FingerprintPresenter(errorHandler: ErrorMessageMapper, private val appSharedPrefs: AppPreferences) :
	ValueHolder<Any?>(errorHandler) {

	fun setFingerprintEnabled(isEnabled: Boolean) {
		appSharedPrefs.setBiometricsSuggestionEnabled(isEnabled)
	}

	fun saveFingerprintChoice(useFinger: Boolean) {
		appSharedPrefs.setUseBiometrics(useFinger)
	}
}
