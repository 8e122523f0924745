package app.analyticsconfig

/**
 * Settings of the analytics log, handed to AnalyticsLogger.setup in LanguageManager.init.
 */
object AnalyticsConfig {
    /** Tag of the log lines that stand for the reports. */
    const val LOG_TAG = "Analytics"
}
