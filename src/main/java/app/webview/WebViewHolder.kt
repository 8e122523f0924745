/*
 * Wraps a WebView; the internal constructor limits creation to this module.
 */
package app.webview

import android.webkit.WebView

class WebViewHolder internal constructor(private val webView: WebView)
