/*
 * Drives the biometric login screen. authenticate runs the biometric prompt. On success it clears
 * the app-lock detach time and logs in, and on failure it maps the error kind to a string resource
 * on the view. loginWithBiometric chains the login call with the view's loading animation, so
 * onSuccess fires only after both finish. loadSuggestions picks the alternative login flow from
 * the number of saved suggestions. Every subscription goes into the shared disposables that
 * dispose clears, and view calls are null-safe because value is null while no view is bound.
 */
package app.login.biometric

import androidx.appcompat.app.AppCompatActivity
import app.biometric.BiometricAuthenticator
import app.biometric.BiometricErrorType
import app.externalauth.LoginUseCase
import app.language.ErrorMessageMapper
import app.lock.AppLockController
import app.login.LoginType
import app.mvp.ValueHolder
import app.rx.AppSchedulers
import app.suggestion.MsisdnSuggestionRepository
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import lv.tele2.app.biometric.BiometricException
import timber.log.Timber

class BiometricLoginPresenter(
    errorHandler: ErrorMessageMapper,
    private var biometricAuthenticator: BiometricAuthenticator,
    private var loginUseCase: LoginUseCase,
    private val appLocker: AppLockController,
    private val msisdnModel: MsisdnSuggestionRepository,
    private val schedulers: AppSchedulers
) : ValueHolder<BiometricLoginView>(errorHandler) {

    companion object

    private fun createBiometricCompletable(): Completable {
        return Completable.create { emitter ->
            subscribeBiometric(emitter)
        }
    }

    private fun subscribeBiometric(emitter: CompletableEmitter) {
        // With no view bound, no listener is registered and the emitter never completes, so
        // neither onSuccess nor an error follows.
        value?.playLoadingAnimation {
            emitter.onComplete()
        }
    }

    fun loginWithBiometric(){
        loginUseCase.loginWithBiometrics()
            .andThen(createBiometricCompletable())
            .doOnSubscribe {
                value?.showLoading()
            }
            .subscribe({
                value?.onSuccess()
            }, {
                value?.hideLoading()
                value?.showError(it, handler.toErrorMessage(it).message)
            })
            .also { disposables.add(it) }
    }

    fun loadSuggestions() {
        // Any result goes to the view through the observe scheduler. An empty result becomes an
        // empty list and so the password flow.
        msisdnModel.getAllSuggestions()?.
                subscribeOn(schedulers.subscribeScheduler())
                ?.defaultIfEmpty(emptyList())
                ?.observeOn(schedulers.observeScheduler())
                ?.subscribe({
                    // For example, zero or one saved number offers login and password, while two
                    // or more offer the existing-numbers list.
                    if(it.size < 2) value?.showLoginFlow(LoginType.LOGIN_AND_PASSWORD)
                    else value?.showLoginFlow(LoginType.EXISTING_NUMBERS)
                }, {
                    value?.showLoginFlow(LoginType.LOGIN_AND_PASSWORD)
                })
                ?.let { disposables.add(it) }
            ?: value?.showLoginFlow(LoginType.LOGIN_AND_PASSWORD)
    }

    fun dispose() {
        disposables.clear()
    }

    fun authenticate(activity: AppCompatActivity, type: BiometricLoginType) {
        disposables.add(biometricAuthenticator.authenticate(activity)
            .subscribe({
                // Clearing the detach time happens before login starts.
                appLocker.clearDetachTime()
                loginWithBiometric()
            }, {
                Timber.w(it)

                if (it is BiometricException) {
                    when (it.biometricError) {
                        BiometricErrorType.LOCKED_OUT -> {
                            value?.showError(R.string.biometric_authentication_failed_locked_out)
                        }
                        BiometricErrorType.TIMEOUT -> {
                            value?.showError(R.string.biometric_authentication_time_out)
                        }
                        BiometricErrorType.AUTHENTICATION_FAILED -> {
                            value?.showError(R.string.biometric_authentication_failed)
                        }
                        // A cancel shows nothing, so the view's showError, and with it the
                        // automatic retry, is not triggered.
                        BiometricErrorType.CANCELED -> {
                        }
                        BiometricErrorType.OTHER -> {
                            value?.showError(R.string.biometric_authentication_error)
                        }
                    }
                } else {
                    value?.showError(R.string.biometric_authentication_error)
                }
            }))
    }
}
