/*
 * Builds its layout in code: a FrameLayout with the web view under a centred progress bar that
 * starts hidden. The activity itself is passed to ProgressVisibility as the web view's progress
 * listener. The page opens only when the url extra is present, and createIntent writes both extras
 * under the keys read here.
 */
package lv.tele2.app.main.externalweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows an outside web page (the url extra) in a WebViewExternal under the given title, with a
 * progress view while a page loads.
 */
class WVExternalInfoActivity : AppCompatActivity() {

    /**
     * Public to read but assigned only in onCreate; reading it earlier throws, as with any
     * lateinit property.
     */
    lateinit var progressView: View
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra leaves the title null.
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebViewExternal(this)
        progressView = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(FrameLayout(this).apply {
            addView(webView)
            addView(progressView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        })
        webView.progressListener = ProgressVisibility(this)
        intent.getStringExtra(EXTRA_URL)?.let { webView.openUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WVExternalInfoActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
