/*
 * Gives the shared widget provider base the 4x1 blue layout and, on each update, saves a config
 * for every widget id with all three flags true.
 */
package lv.tele2.app.ui.appwidget.formats

import android.appwidget.AppWidgetManager
import android.content.Context
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.appwidget.AppWidgetConfigRepository
import app.widget.BaseAppWidgetProvider

class BlueLargeTele2AppWidgetProvider : BaseAppWidgetProvider() {

    override val layoutId: Int
        get() = R.layout.appwidget_blue_4x1

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            AppWidgetConfigRepository.create(context)
                .saveConfig(widgetId.toString(), true, true, true)
        }
        // The configs are saved before the base update runs, and an empty id array saves nothing.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
