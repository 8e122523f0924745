/*
 * Drives a login screen through the attached view held in value. It checks the entered number and
 * password, runs a password login followed by a sync, and reports success only after the view
 * fires the cancel action it is handed. Failures are logged and routed by exception type and API
 * error code to input errors, dialogs or messages. applyLoginFlow fills the fields from stored
 * login data, or sends an already logged-in user straight to the main screen. Every view call goes
 * through value and is skipped when no view is attached.
 */
package app.auth.login

import android.content.res.Resources
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import app.accounts.SyncManager
import app.account.AccountStore
import biometrics.BiometricLoginPolicy
import lv.tele2.app.entities.APIErrorType
import lv.tele2.app.entities.enums.UserType
import app.error.ApiException
import app.externalauth.LoginUseCase
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import lv.tele2.app.networking.exceptions.NoNetworkException
import app.prefs2.AppPreferences
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.validation.AccountSelectionException
import timber.log.Timber

/**
 * Presenter implementation for [LoginView].
 */
class LoginPresenter(
    errorHandler: ErrorMessageMapper,
    private val loginUseCase: LoginUseCase,
    private val appSharedPrefs: AppPreferences,
    private val accountHelper: AccountStore,
    private val syncUseCase: SyncManager,
    private val biometricAuthUseCase: BiometricLoginPolicy,
    private val resources: Resources
) : ValueHolder<LoginView>(errorHandler) {

    fun submitLogin(msisdn: String?, password: String?, remember: Boolean) {
        // Without an attached view nothing is validated or started.
        value ?: return
        value?.hideLoading()

        // Any empty field, or both, gives the same empty-fields message with the input error set,
        // and no request is made.
        if (FormatUtils.isEmpty(msisdn) && FormatUtils.isEmpty(password)) {
            value?.setInputError(true)
            value?.showErrorMessage(value!!.getString(R.string.error_empty_fields))
            return
        }

        if (FormatUtils.isEmpty(msisdn)) {
            value?.setInputError(true)
            value?.showErrorMessage(value!!.getString(R.string.error_empty_fields))
            return
        }

        if (FormatUtils.isEmpty(password)) {
            value?.setInputError(true)
            value?.showErrorMessage(value!!.getString(R.string.error_empty_fields))
            return
        }

        // Login, then sync, then a Completable that finishes only when the view invokes the action
        // passed to setCancelAction, so success waits for that signal from the view.
        val completable = loginUseCase.loginWithPassword(msisdn!!, password!!, remember)
            .andThen(syncUseCase.initSync2().toMaybe<Unit>())
            .ignoreElement()
            // Completes once the view signals through its cancel action
            .andThen(Completable.create { emitter ->
                value?.setCancelAction {
                    emitter.onComplete()
                }
            })

        val disposable = completable
            .doOnSubscribe {
                // Loading appears on subscription, and doFinally hides it after success, error or
                // disposal.
                value?.showLoading()
            }
            .doFinally {
                value?.hideLoading()
            }.subscribe({
                value?.onLoginSuccess()
                // The saved-number flag is set after each successful login, whatever remember was.
                appSharedPrefs.setSavedNumber(true)
            }, {
                handleError(it)
            })

        // Kept in the inherited disposables so the request can be disposed along with them.
        disposables.add(disposable)
    }

    fun applyLoginFlow(loginFlow: LoginFlow, msisdnSuggestion: String, clearPassword: Boolean) {
        value?.clearErrors()
        value?.setInteractionEnabled(true)

        // Errors are cleared and interaction is re-enabled first. A logged-in user with
        // clearPassword set then skips prefilling and goes to the main screen.
        if (accountHelper.getUserType() == UserType.LOGGED_IN && clearPassword) {
            value?.navigateToMain()
            return
        }

        when (loginFlow) {
            LoginFlow.PREFILL_IF_SAVED -> prefillIfSaved()
            LoginFlow.NUMBER_CLICK -> {
                value?.setMsisdn(msisdnSuggestion)
                applySuggestedMsisdn(msisdnSuggestion)
            }
            LoginFlow.EMPTY_USERNAME -> {
                value?.setMsisdn("")
                value?.setPassword("")
            }
            LoginFlow.ONLY_USERNAME -> {
                value?.setMsisdn(msisdnSuggestion)
            }
            else -> {}
        }
    }

    fun onViewShown() {
        value?.showKeyboard()
    }

    fun onViewHidden() {
        value?.hideKeyboard()
    }

    private fun applySuggestedMsisdn(msisdn: String?) {
        // The saved password is restored only when remember-me is on and the suggestion equals the
        // stored login number. With stored "123", the suggestion "123" fills the field and "456"
        // clears it. A null saved password gives "".
        if (appSharedPrefs.loginRememberMe && msisdn == accountHelper.getLoginMsisdn()) {
            value?.setPassword(appSharedPrefs.loginPassword ?: "")
        } else {
            value?.setPassword("")
        }
    }

    private fun prefillIfSaved() {
        // Without a stored login number the fields are left untouched.
        if (!accountHelper.isLoginMsisdnSet) {
            return
        }
        value?.setMsisdn(accountHelper.getLoginMsisdn())
        if (appSharedPrefs.loginRememberMe && appSharedPrefs.loginPassword != null) {
            value?.setPassword(appSharedPrefs.loginPassword!!)
            // The biometric prompt is offered only when a remembered password was filled in and
            // biometrics are enabled.
            if (biometricAuthUseCase.isEnabled()) {
                value?.showBiometricLogin(biometricAuthUseCase.getType())
            }
        }
    }

    private fun handleApiError(error: ApiException) {
        value?.apply {
            // handleError calls this only when apiError is non-null.
            val code = error.apiError!!.code
            val message = handler.toErrorMessage(error).message
            when (code) {
                APIErrorType.INVALID_MSISDN -> {
                    setInputError(true)
                    showErrorMessage(message)
                    highlightMsisdn()
                }
                APIErrorType.UNKNOWN_MSISDN -> {
                    setInputError(true)
                    showErrorMessage(message)
                    highlightMsisdn()
                }
                // These codes show a fixed invalid-password text instead of the mapped message and
                // empty the password field.
                APIErrorType.INVALID_PASSWORD,
                APIErrorType.BAD_ARGUMENT -> {
                    setInputError(true)
                    showErrorMessage(resources.getString(R.string.error_invalid_password))
                    clearPassword()
                }
                APIErrorType.PASSWORD_TOO_MANY_ATTEMPTS -> {
                    setInputError(true)
                    showErrorMessage(message)
                    showTooManyAttemptsDialog()
                }
                APIErrorType.USER_NOT_EXISTS, APIErrorType.USER_NOT_FOUND -> {
                    setInputError(true)
                    showErrorMessage(message)
                }
                // These codes show the message without marking the inputs.
                APIErrorType.USER_REGISTRATION_NOT_FINISHED,
                APIErrorType.NETWORK_ERROR -> showErrorMessage(message)
                else -> showError(error, message)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Every failure is logged as a warning before the view's errors are cleared.
        Timber.w(e)
        value?.run {
            clearErrors()
            // Branches are tried in order: account selection first, then API errors that carry an
            // apiError, then no network. An ApiException without apiError falls through to the
            // generic showError.
            when {
                e is AccountSelectionException -> showAccountSelection(e)
                e is ApiException && e.apiError != null -> handleApiError(e)
                e is NoNetworkException -> {
                    showErrorMessage(handler.toErrorMessage(e).message)
                }
                else -> showError(e, handler.toErrorMessage(e).message)
            }
        }
    }
}
