/*
 * Each call packs its arguments into a map of named parameters and hands it to AnalyticsLogger
 * under one of three event names. initialize should run first: until then appName is null, and
 * every screen view carries a null app value.
 */
package lv.tele2.app.utils

import android.app.Activity
import android.content.Context
import app.analytics.AnalyticsLogger

/**
 * Screen views and user actions of the app, reported through AnalyticsLogger.
 */
object AnalyticsTracker {

    private var appName: String? = null

    @JvmStatic
    fun initialize(context: Context) {
        appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun logScreen(activity: Activity?, screenName: String) {
        // screen_class is the activity's simple class name, or null when no activity is passed.
        AnalyticsLogger.log("screen_view", mapOf("screen_name" to screenName,
            "screen_class" to activity?.javaClass?.simpleName, "app" to appName))
    }

    @JvmStatic
    fun logEvent(action: String, category: String) {
        AnalyticsLogger.log("event", mapOf("action" to action, "category" to category))
    }

    @JvmStatic
    fun logEventWithLabel(action: String, category: String, label: String) {
        AnalyticsLogger.log("event", mapOf("action" to action, "category" to category, "label" to label))
    }

    @JvmStatic
    fun logSystemNotification(message: String) {
        AnalyticsLogger.log("system_notification", mapOf("message" to message))
    }
}
