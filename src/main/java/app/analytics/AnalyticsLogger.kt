package app.analytics

import app.analyticsconfig.AnalyticsConfig
import timber.log.Timber

/**
 * Where AnalyticsTracker's events go. The measurement service they were reported to is not part
 * of this build, so each event is written to the log; nothing is kept, as no caller reads events
 * back. Events sent before setup are dropped.
 */
object AnalyticsLogger {

    private var config: AnalyticsConfig? = null

    @JvmStatic
    fun setup(config: AnalyticsConfig) {
        this.config = config
    }

    @JvmStatic
    fun log(name: String, params: Map<String, String?>) {
        val config = config ?: return
        Timber.tag(config.LOG_TAG).i("%s %s", name, params)
    }
}
