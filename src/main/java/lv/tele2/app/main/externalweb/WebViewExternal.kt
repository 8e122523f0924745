/*
 * Configures a JavaScript-enabled web view that reports page loading as a progress flag and closes
 * its hosting activity when a page signals survey completion. The payment client forwards page
 * events here through the page listener interface. After each finished page, a script checks the
 * first element with aria-valuenow and, if the value is 100, calls the bridge registered as
 * Android. The progress callback is stored in the content handler registry, which can only be
 * built after injection has filled the helper fields.
 */
package lv.tele2.app.main.externalweb

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.account.AccountStore
import app.formfields.PaymentWebViewClient
import app.prefs2.AppPreferences
import app.webview.ContentHandlerRegistry
import app.webview.JsContentHandler
import app.webview.WebViewHolder
import app.webview.injection.WebConsoleClient
import javax.inject.Inject
import lv.tele2.app.Tele2App

class WebViewExternal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), PaymentWebViewClient.PageListener {

    @Inject lateinit var appSharedPrefs: AppPreferences
    @Inject lateinit var accountHelper: AccountStore

    private val webClient = PaymentWebViewClient()
    private val surveyTracker = WebViewHolder(this)
    private val progressDelegate: ContentHandlerRegistry

    var progressListener: ((Boolean) -> Unit)?
        get() = progressDelegate.callback
        set(value) { progressDelegate.callback = value }

    init {
        Tele2App.getAppComponent(context.applicationContext).inject(this)
        // The handlers need the injected helpers, so they are created after injection
        progressDelegate = ContentHandlerRegistry(listOf(JsContentHandler(surveyTracker, accountHelper, appSharedPrefs)))
        webClient.setListener(this)
        webViewClient = webClient
        with (settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            webViewClient = webClient
            domStorageEnabled = true
            webChromeClient = WebConsoleClient()
            WebView.setWebContentsDebuggingEnabled(false)

            saveFormData = false
            clearFormData()
        }

        // The script in onPageFinished2 calls this object by the name Android, so the two names
        // must match.
        addJavascriptInterface(SurveyBridge(context), "Android")
    }

    override fun onPageStarted2(url: String?) {
        // With no listener set, page start and finish events are dropped.
        progressListener?.invoke(true)
    }

    override fun onPageFinished2(url: String?) {
        progressListener?.invoke(false)

        evaluateJavascript(
            "(function() {" +
                "   var progress = document.querySelector('[aria-valuenow]');" +
                "   if (progress && progress.getAttribute('aria-valuenow') == '100') {" +
                "       Android.onSurveyCompleted();" +
                "   }" +
                "})()",
            null
        )
    }

    fun openUrl(url: String) {
        loadUrl(url)
    }

    /**
     * Returns true for every URL.
     */
    override fun shouldOverrideUrl(url: String?) = true

    override fun onError() {
    }

    inner class SurveyBridge(private val context: Context) {
        @JavascriptInterface
        fun onSurveyCompleted() {
            (context as WVExternalInfoActivity).runOnUiThread {
                context.finish()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressDelegate.pauseHandlers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDelegate.destroyHandlers()
    }
}
