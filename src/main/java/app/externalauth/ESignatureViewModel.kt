/*
 * Holds the login flow state and turns WebView events into ESignatureState values posted to a
 * single LiveData. startLogin must run first: it records the start Uri that startWebFlow reloads
 * later, and it chooses between resuming with the saved cookie and loading the URL as given.
 * Cookies seen during navigation are saved to preferences. A session id from the page starts an Rx
 * login whose result becomes BankLoginState or an error, and the stored cookie is blanked in both
 * cases.
 */
package app.externalauth

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import app.common.replaceQueryParameter
import app.language.ErrorMessageMapper
import app.prefs2.AppPreferences
import app.rx.AppSchedulers

class ESignatureViewModel(
    private val sharedPrefs: AppPreferences,
    private val errorHandler: ErrorMessageMapper,
    private val loginUseCase: LoginUseCase,
    private val schedulers: AppSchedulers
) : ViewModel() {

    companion object {
        /**
         * Matches only when the URL ends with exactly this query; for example
         * "...?error=access_denied&x=1" does not match.
         */
        fun isAccessDeniedUrl(url: String): Boolean {
            return url.endsWith("?error=access_denied")
        }

        // Points the success and failure callbacks back into the app through the manst2 scheme
        fun addCallbackParams(uri: Uri): Uri {
            val successUrl = uri.getQueryParameter("successurl")
            val failureUrl = uri.getQueryParameter("failureurl")

            val successParam = String.format("%s://%s=%s?url=%s", "manst2", "successurl", "resume_esignature", Uri.encode(successUrl))
            val failureParam = String.format("%s://%s=%s?url=%s", "manst2", "failureurl", "error_esignature", Uri.encode(failureUrl))

            return uri.replaceQueryParameter("successurl", successParam)
                .replaceQueryParameter("failureurl", failureParam)
        }
    }

    /**
     * Recorded by startLogin, so startWebFlow relies on startLogin having run first.
     */
    private var startUri: Uri? = null

    /**
     * LiveData.value may only be set on the main thread, so the Rx callbacks rely on observeOn
     * delivering them there.
     */
    private val state = MutableLiveData<ESignatureState>()
    /**
     * Holds the login subscriptions so that onCleared cancels them when the view model is
     * discarded.
     */
    private val disposables = CompositeDisposable()

    fun getState(): LiveData<ESignatureState> {
        return state
    }

    private fun getESignatureCookie(): String = sharedPrefs.esignatureCookie

    private fun storeCookie(cookie: String) {
        sharedPrefs.esignatureCookie = cookie
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Both outcomes store an empty cookie, so a later startLogin resume sends an empty cookie.
     */
    fun loginWithSsid(ssid: String) {
        disposables.add(loginUseCase.loginWithSession(ssid)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                {
                    state.value = BankLoginState
                    storeCookie("")
                },
                {
                    state.value = ESignatureStateError(it, errorHandler.toErrorMessage(it).message)
                    storeCookie("")
                }
            ))
    }

    fun startWebFlow() {
        state.value = ESignatureStateLoadUrl(startUri.toString(), setWebFlowAgent = true)
    }

    /**
     * If no app can handle the rewritten URI, the controller falls back to startWebFlow.
     */
    fun openExternalUri(uri: Uri) {
        state.value = ExternalUriState(addCallbackParams(uri))
    }

    /**
     * Unlike handleCookie, this stores any non-null cookie, including an empty one.
     */
    fun handleUrl(url: String, cookie: String?) {
        cookie?.let { storeCookie(it) }
        if (isAccessDeniedUrl(url)) {
            state.value = CloseState
        }
    }

    /**
     * Null and empty cookies are ignored, so they never overwrite a saved one.
     */
    fun handleCookie(cookie: String?) {
        cookie?.takeIf { it.isNotEmpty() }?.let { storeCookie(it) }
    }

    /**
     * A manst2 start Uri resumes by loading its url parameter, or an empty string if it is absent,
     * with the saved cookie. Any other Uri is loaded as it is.
     */
    fun startLogin(startUri: Uri) {
        this.startUri = startUri
        if (startUri.scheme == "manst2") {
            val url = startUri.getQueryParameter("url") ?: ""
            val cookie = getESignatureCookie()
            state.value = ESignatureStateResumeMobileLogin(url, cookie)
        } else {
            state.value = ESignatureStateLoadUrl(startUri.toString())
        }
    }
}
