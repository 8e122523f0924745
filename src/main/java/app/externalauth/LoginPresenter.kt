/*
 * Drives the external-auth screen. Web page start and finish events toggle the view's loading
 * indicator, and a session id is turned into a login through LoginUseCase. Web client errors and
 * some login failures pass through one handler, which opens account selection, shows a no-network
 * message, drops certain error codes silently, or shows a mapped message. The view is reached
 * through the nullable value, so when no view is attached every callback does nothing, and
 * subscriptions go into the inherited disposables.
 */
package app.externalauth

import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import lv.tele2.app.networking.exceptions.NoNetworkException
import lv.tele2.app.networking.exceptions.WebClientException
import lv.tele2.app.validation.AccountSelectionException
import timber.log.Timber

class LoginPresenter(
    errorHandler: ErrorMessageMapper,
    private val loginUseCase: LoginUseCase
) : ValueHolder<ExternalAuthView>(errorHandler), ExternalAuthWebCallback {

    private var loginUrlHandled = false

    override fun onPageStarted(url: String?) {
        value?.showLoading()
    }

    override fun onPageFinished(url: String?) {
        value?.hideLoading()
    }

    fun loginWithSessionId(sessionId: String?) {
        if (sessionId != null) {
            disposables.add(
                loginUseCase.loginWithSession(sessionId)
                    .subscribe({
                        value?.closeAuthFlow()
                    }, {
                        // Only these two failure types take the mapped path; any other login
                        // failure, including a WebClientException, goes to showError without a
                        // handler message.
                        if (it is NoNetworkException || it is AccountSelectionException) {
                            handleLoginError(it)
                        } else {
                            value?.showError(it)
                        }
                    })
            )
        } else {
            Timber.w("session id null")
        }
    }

    private fun handleLoginError(throwable: Throwable) {
        when (throwable) {
            is AccountSelectionException -> {
                value?.showAccountSelection(throwable)
                return
            }
            is WebClientException -> {
                // Code -2 is shown as a no-network error with its mapped text, the four listed
                // codes end without any message, and any other code falls through to the generic
                // message below.
                when (throwable.errorCode) {
                    -2 -> {
                        val noNetwork = NoNetworkException()
                        value?.showError(
                            noNetwork,
                            handler.toErrorMessage(noNetwork).message
                        )
                        return
                    }
                    -14,
                    -6,
                    -15,
                    -1 -> {
                        // These web client errors are not shown
                        return
                    }
                }
            }
        }

        value?.showError(throwable, handler.toErrorMessage(throwable).message)
    }

    fun showLoginUrl(loginUrl: String) {
        // The flag is never reset, so only the first URL passed to this presenter is loaded; later
        // calls are ignored.
        if (!loginUrlHandled) {
            value?.loadUrl(loginUrl)
            loginUrlHandled = true
        }
    }

    override fun onWebClientError(throwable: Throwable) {
        throwable.printStackTrace()
        handleLoginError(throwable)
    }
}
