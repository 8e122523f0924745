package app.externalauth

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
        fun isAccessDeniedUrl(url: String): Boolean {
            return url.endsWith("?error=access_denied")
        }

        // Points the success and failure callbacks back into the app through the manst2 scheme
        fun addCallbackParams(uri: Uri): Uri {
            val successUrl = uri.getQueryParameter("successurl")
            val failureUrl = uri.getQueryParameter("failureurl")

            val successParam = String.format("%s://%s=%s?url=%s", "manst2", "successurl", "resume_esignature", successUrl)
            val failureParam = String.format("%s://%s=%s?url=%s", "manst2", "failureurl", "error_esignature", failureUrl)

            return uri.replaceQueryParameter("successurl", successParam)
                .replaceQueryParameter("failureurl", failureParam)
        }
    }

    private var startUri: Uri? = null

    private val state = MutableLiveData<ESignatureState>()
    private val disposables = fh.a_2()

    fun getState(): LiveData<ESignatureState> {
        return state
    }

    private fun getESignatureCookie(): String = sharedPrefs.eSignatureCookie

    private fun storeCookie(cookie: String) {
        sharedPrefs.eSignatureCookie = cookie
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun loginWithSsid(ssid: String) {
        disposables.b(loginUseCase.loginWithSession(ssid)
            .G(schedulers.subscribeScheduler())
            .y(schedulers.observeScheduler())
            .subscribe(
                {
                    state.o(BankLoginState)
                    storeCookie("")
                },
                {
                    state.o(ESignatureStateError(it, errorHandler.toErrorMessage(it).message))
                    storeCookie("")
                }
            ))
    }

    fun startWebFlow() {
        state.o(ESignatureStateLoadUrl(startUri.toString(), setWebFlowAgent = true))
    }

    fun openExternalUri(uri: Uri) {
        state.o(ExternalUriState(addCallbackParams(uri)))
    }

    fun handleUrl(url: String, cookie: String?) {
        cookie?.let { storeCookie(it) }
        if (isAccessDeniedUrl(url)) {
            state.o(CloseState)
        }
    }

    fun handleCookie(cookie: String?) {
        cookie?.takeIf { it.isNotEmpty() }?.let { storeCookie(it) }
    }

    fun startLogin(startUri: Uri) {
        this.startUri = startUri
        if (startUri.scheme == "manst2") {
            val url = startUri.getQueryParameter("url") ?: ""
            val cookie = getESignatureCookie()
            state.o(ESignatureStateResumeMobileLogin(url, cookie))
        } else {
            state.o(ESignatureStateLoadUrl(startUri.toString()))
        }
    }
}
