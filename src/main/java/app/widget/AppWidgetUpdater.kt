/*
 * Refreshes both home screen widget formats. For each provider class it looks up the placed widget
 * ids, marks their list data changed and broadcasts an update carrying those ids.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import lv.tele2.app.ui.appwidget.formats.BlueLargeTele2AppWidgetProvider
import lv.tele2.app.ui.appwidget.formats.BlueSmallTele2AppWidgetProvider

class AppWidgetUpdater(private val context: Context) {

    private fun <T> sendUpdateBroadcast(widgetClass: Class<T>) {
        val intent = Intent(context.applicationContext, widgetClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val widgetManager = AppWidgetManager.getInstance(context)
        // When no widget of a class is placed, this is an empty array and the broadcast still goes
        // out with no ids.
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, widgetClass))

        widgetManager.notifyAppWidgetViewDataChanged(widgetIds, android.R.id.list)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        context.sendBroadcast(intent)
    }

    fun updateAllWidgets() {
        sendUpdateBroadcast(BlueLargeTele2AppWidgetProvider::class.java)
        sendUpdateBroadcast(BlueSmallTele2AppWidgetProvider::class.java)
    }

}
