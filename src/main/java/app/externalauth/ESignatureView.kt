/*
 * Callbacks the controller implements to receive WebView navigation events, cookies, external URIs
 * and errors.
 */
package app.externalauth

import android.net.Uri

interface ESignatureView {

    fun onUrlChanged(url: String, cookie: String?)

    fun onUriReceived(uri: Uri)

    fun onCookieReceived(url: String, cookie: String?)

    fun onError(e: Throwable)
}
