package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.ui.appwidget.AppWidgetService
import java.util.Random

abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    private val random = Random()

    /**
     * This layout is used for the RemoteViews and is also passed to the service as "layout_id".
     */
    abstract val layoutId: Int

    private fun createLaunchPendingIntent(context: Context): PendingIntent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.component = ComponentName(context, LauncherActivity::class.java)
        // Request code 0 with an identical intent gives every widget the same PendingIntent;
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        return PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun updateWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Here we setup the intent which points to the AppWidgetService which will
        // provide the views for this collection.
        val intent = Intent(context, AppWidgetService::class.java)
        // A random type keeps the data URI below distinct on every update.
        intent.type = random.nextInt(100000).toString()
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("layout_id", layoutId)
        // Encoding the extras into the data URI makes each intent compare as distinct, so the
        // system does not reuse one RemoteViewsFactory across widgets and layouts.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME).toString())
        // Instantiate the RemoteViews object for the app widget layout.
        val rv = RemoteViews(context.packageName, layoutId)
        // Set up the RemoteViews object to use a RemoteViews adapter.
        // This adapter connects
        // to a RemoteViewsService  through the specified intent.
        // This is how you populate the data.
        rv.setRemoteAdapter(R.id.containerWidget, intent)
        rv.setOnClickPendingIntent(R.id.clickAction, createLaunchPendingIntent(context))

        appWidgetManager.updateAppWidget(appWidgetId, rv)
        // Makes the collection reload its items after the adapter is set.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.containerWidget)
    }

    companion object {
        const val maxItems = 8
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Update each of the app widgets with the remote adapter
        for (i in appWidgetIds.indices) {
            updateWidget(context, appWidgetManager, appWidgetIds[i])
        }
        // Every widget is updated before the base implementation runs.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
