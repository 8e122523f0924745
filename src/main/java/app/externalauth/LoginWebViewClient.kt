/*
 * Connects WebView events to an ESignatureView listener. Page start and page finish each report
 * the URL together with its current cookies from CookieManager. Main-frame load errors become
 * NoNetworkException for code -2 and WebClientException for any other code. When interception is
 * enabled, links with the eparakstsid scheme go to the listener and are not loaded. Every callback
 * also logs under the WEBVIEW tag.
 */
package app.externalauth

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import lv.tele2.app.networking.exceptions.NoNetworkException
import lv.tele2.app.networking.exceptions.WebClientException
import timber.log.Timber

class LoginWebViewClient(
    private val listener: ESignatureView,
    private val interceptEparakstsScheme: Boolean
) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String) {
        super.onLoadResource(view, url)
        Timber.tag("WEBVIEW").d("onLoadResource: $url")
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        Timber.tag("WEBVIEW").d("onPageFinished: $url")
        // getCookie can return null when the URL has no cookies, and that null is passed on as is.
        val cookie = CookieManager.getInstance().getCookie(url)
        listener.onUrlChanged(url, cookie)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.tag("WEBVIEW").d("onPageStarted: $url")
        val cookie = CookieManager.getInstance().getCookie(url)
        listener.onCookieReceived(url, cookie)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        Timber.tag("WEBVIEW").w("onReceivedError: %s", error.errorCode)
        // Errors for subresources are ignored. A null request counts as a main-frame error and is
        // reported.
        if (request?.isForMainFrame == false) return
        val e = if (error.errorCode == -2) {
            NoNetworkException()
        } else {
            WebClientException(error.errorCode, error.description.toString())
        }
        listener.onError(e)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        Timber.tag("WEBVIEW").d("shouldOverrideUrlLoading2: %s", request.url.toString())
        if (interceptEparakstsScheme && request.url.scheme == "eparakstsid") {
            listener.onUriReceived(request.url)
            // Returning true stops the WebView from loading the eparakstsid link itself.
            return true
        }

        // Any other URL, or any URL when interception is off, is left to WebViewClient's default
        // handling.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
