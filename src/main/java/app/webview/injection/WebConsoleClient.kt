/*
 * Logs every JavaScript console message from a WebView through Timber under the WEBVIEW tag, then
 * returns whatever the default WebChromeClient handling returns. CMessage holds the text, line
 * number and level, so its data-class toString forms the log line.
 */
package app.webview.injection

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

class WebConsoleClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val messageInfo = CMessage.fromConsoleMessage(consoleMessage)
        Timber.tag("WEBVIEW").d("onConsoleMessage($messageInfo)")
        return super.onConsoleMessage(consoleMessage)
    }

    private data class CMessage(
        private val message: String,
        private val lineNum: String,
        private val messageLevel: String
    ) {
        companion object {
            fun empty() = CMessage("", "", "")
            fun fromConsoleMessage(consoleMessage: ConsoleMessage?): CMessage = when {
                // A null message logs as three empty fields instead of failing.
                consoleMessage == null -> empty()
                else -> {
                    val message = consoleMessage.message()
                    val lineNum = consoleMessage.lineNumber().toString()
                    val messageLevel = consoleMessage.messageLevel().name
                    CMessage(message, lineNum, messageLevel)
                }
            }
        }
    }
}
