/*
 * Gives the widget's collection views a BalanceWidgetFactory built from the application context
 * and the request intent.
 */
package lv.tele2.app.ui.appwidget

import android.content.Intent
import android.widget.RemoteViewsService

class AppWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return BalanceWidgetFactory(applicationContext, intent)
    }
}
