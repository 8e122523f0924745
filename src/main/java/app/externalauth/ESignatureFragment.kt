/*
 * Hosts a WebView for an external signing login and renders the states its view model emits.
 * onCreateView injects dependencies, inflates the binding, builds the view model, configures the
 * WebView, observes the state LiveData and then starts the login with the Uri from the arguments.
 * WebView navigation events arrive through the ESignatureView callbacks and are forwarded to the
 * view model, which answers with new states for renderState. Page JavaScript can hand a session id
 * back through the bridge registered as "Android", which starts the session login.
 */
package app.externalauth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.binding.BankLoginWebBinding
import app.formfields.ActivityNavigator
import app.language.ErrorMessageMapper
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.networking.exceptions.NoNetworkException
import java.lang.ref.WeakReference

/**
 * The Uri constructor stores the start URL under key_url, and onCreateView reads it back with a
 * non-null assertion.
 */
class ESignatureFragment(bundle: Bundle) : BaseDialogController(bundle), ESignatureView {

    constructor(url: Uri) : this(Bundle().apply { putParcelable("key_url", url) })

    companion object

    /**
     * Set in onCreateView; safeBinding throws if it is read before then.
     */
    private var binding: BankLoginWebBinding? = null
    private val safeBinding: BankLoginWebBinding
        get() = binding!!

    @Inject lateinit var viewModelFactory: ESignatureViewModelFactory
    @Inject lateinit var navigator: ActivityNavigator
    @Inject lateinit var errorHandler: ErrorMessageMapper

    lateinit var viewModel: ESignatureViewModel

    /**
     * Runs on each LiveData update and turns one state into a WebView load, a navigation step or
     * an error display.
     */
    private fun renderState(state: ESignatureState) {
        val web = safeBinding.webView
        when (state) {
            is ESignatureStateLoadUrl -> {
                // Only startWebFlow sets this, after no app could open the external URI, so the
                // fixed agent is forced even when the app is installed.
                if (state.setWebFlowAgent) {
                    web.settings.userAgentString = "Mozilla/5.0 (Linux; U; Android 4.1.1; en-gb; Build/KLP)AppleWebKit/534.30 (KHTML, like Gecko)Version/4.0 Safari/534.30"
                }
                web.loadUrl(state.url)
            }

            is CloseState -> router.popCurrentController()

            is BankLoginState -> {
                navigator.openMainActivity(safeBinding.root.context, null)
            }

            is ExternalUriState -> {
                // Persists cookies before leaving the app, so the session cookie is kept while the
                // external app runs.
                CookieManager.getInstance().flush()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = state.uri
                try {
                    activity?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    viewModel.startWebFlow()
                }
            }

            is ESignatureStateResumeMobileLogin -> {
                // Sets the saved cookie for the URL before loading it, so the resumed page carries
                // the earlier session.
                val cookieSyncManager = CookieManager.getInstance()
                cookieSyncManager.setCookie(state.url, state.cookie)
                web.loadUrl(state.url)
            }

            is app.externalauth.ESignatureStateError -> {
                showError(state.throwable, state.message)
            }
        }
    }

    /**
     * Returns true when some activity resolves the eparakstsid scheme, and false when the
     * controller has no activity.
     */
    private fun isEparakstsIdInstalled(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("eparakstsid://")
        val packageManager = activity?.packageManager
        val activities = packageManager?.let { intent.resolveActivity(it) }
        return activities != null
    }

    private fun setupWebView() {
        val web = safeBinding.webView
        with(web.settings) {
            saveFormData = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            // Without that app, the page gets a fixed agent string; the same check is passed to
            // LoginWebViewClient below.
            if (!isEparakstsIdInstalled()) {
                userAgentString = "Mozilla/5.0 (Linux; U; Android 4.1.1; en-gb; Build/KLP)AppleWebKit/534.30 (KHTML, like Gecko)Version/4.0 Safari/534.30"
            }
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
        }

        // Clearing the cache and history here, and all cookies below, starts each login without
        // earlier page data.
        web.clearCache(true)
        web.clearHistory()
        web.isHorizontalScrollBarEnabled = false
        web.isFocusable = true
        web.isFocusableInTouchMode = true
        web.requestFocus(View.FOCUS_DOWN)
        web.clearCache(true)

        val isEparakstsInstalled = isEparakstsIdInstalled()
        web.webViewClient = LoginWebViewClient(this, isEparakstsInstalled)
        WebView.setWebContentsDebuggingEnabled(false)

        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        cookieManager.setAcceptThirdPartyCookies(web, true)

        // Page script calls Android.onLoginViaBank(ssid); a null ssid reaches loginWithSsid as an
        // empty string.
        web.addJavascriptInterface(LoginJsInterface { ssid -> viewModel.loginWithSsid(ssid) }, "Android")

        // On touch down or up, an unfocused WebView takes focus and shows the keyboard; returning
        // false lets the WebView still handle the event.
        web.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP -> {
                    if (!view.hasFocus()) {
                        view.requestFocus()
                        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(2, 1)
                    }
                    view.performClick()
                }
            }
            false
        }
    }

    /**
     * handleCookie drops null or empty cookies, so these never overwrite a saved one.
     */
    override fun onCookieReceived(url: String, cookie: String?) {
        viewModel.handleCookie(cookie)
    }

    /**
     * A missing network closes the controller first; the mapped error message is shown in every
     * case.
     */
    override fun onError(e: Throwable) {
        if (e is NoNetworkException) {
            router.popCurrentController()
        }
        showError(e, errorHandler.toErrorMessage(e).message)
    }

    override fun onUrlChanged(url: String, cookie: String?) {
        viewModel.handleUrl(url, cookie)
    }

    override fun onUriReceived(uri: Uri) {
        viewModel.openExternalUri(uri)
    }

    /**
     * Injection must come before the factory is used, and the binding before setupWebView;
     * startLogin runs last, once the WebView is configured and observed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        Tele2App.getAppComponent(container.context).inject(this)

        this.binding = BankLoginWebBinding.inflate(inflater, container, false)
        this.viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
            .get(ESignatureViewModel::class.java)

        setupWebView()
        this.viewModel.getState().observe(this, Observer { state -> renderState(state) })
        // Throws if the Bundle has no key_url entry.
        this.viewModel.startLogin(args.getParcelable<Uri>("key_url")!!)
        return safeBinding.root
    }

    /**
     * Only methods marked with JavascriptInterface can be called from page script.
     */
    class LoginJsInterface(private val onGetSsid: (String) -> Unit) {
        @JavascriptInterface
        fun onLoginViaBank(ssid: String?) {
            onGetSsid(ssid ?: "")
        }
    }
}
