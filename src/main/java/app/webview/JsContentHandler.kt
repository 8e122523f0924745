/*
 * A ContentHandler whose pause does nothing and whose destroy disposes its Rx subscription, if one
 * is held.
 */
package app.webview

import app.account.AccountStore
import app.prefs2.AppPreferences
import io.reactivex.disposables.Disposable

class JsContentHandler(
    private val jsInteractor: WebViewHolder,
    private val accountHelper: AccountStore,
    private val appSharedPrefs: AppPreferences
) : ContentHandlerRegistry.ContentHandler {
    /**
     * Held so destroy can cancel the subscription when the registry shuts handlers down.
     */
    private var disposable: Disposable? = null

    override fun pause() {
    }

    override fun destroy() {
        disposable?.dispose()
    }

    companion object {
        private val QUOTE_REGEX = Regex("[\"']")
        private val PERSON_URL_REGEX = Regex("^https://www.operator.example/grozs/pirkt/person(/|)")
    }
}
