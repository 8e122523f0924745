/*
 * Stores, per widget id, which services (data, call, sms) a home-screen widget shows, as a string
 * set in a private SharedPreferences file. The companion predicates test a set read back through
 * getEnabledServices.
 */
package lv.tele2.app.ui.appwidget

import android.content.Context
import android.content.SharedPreferences

class AppWidgetConfigRepository(private val preferences: SharedPreferences) {

    companion object {
        fun isDataEnabled(configSet: Set<String>) = configSet.contains("data")
        fun isCallEnabled(configSet: Set<String>) = configSet.contains("call")
        fun isSmsEnabled(configSet: Set<String>) = configSet.contains("sms")

        fun create(context: Context) =
                AppWidgetConfigRepository(context.getSharedPreferences("app_widget_config", Context.MODE_PRIVATE))
    }

    fun getEnabledServices(widgetId: String): Set<String> {
        // A widget with no saved entry shows data and call; the elvis operator also covers a null
        // return.
        return preferences.getStringSet(widgetId, setOf("data", "call")) ?: setOf("data", "call")
    }

    fun saveConfig(widgetId: String, dataEnabled: Boolean, callEnabled: Boolean, smsEnabled: Boolean) {
        val set = HashSet<String>()
        if (dataEnabled) set.add("data")
        if (callEnabled) set.add("call")
        if (smsEnabled) set.add("sms")

        // Replaces any earlier set for this widget; apply writes in the background without
        // blocking.
        preferences.edit().putStringSet(widgetId, set).apply()
    }
}
