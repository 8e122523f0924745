package lv.tele2.app.ui.appwidget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.widget.Item
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.appwidget.formats.BlueLargeTele2AppWidgetProvider
import lv.tele2.app.ui.appwidget.formats.BlueSmallTele2AppWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * X2: the balance widgets. The small widget's configuration keeps the two services chosen; each
 * widget's rows show the logged-in number's balances from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceWidgetTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The rows the widget service's factory builds for [widgetId] (as the host asks for them). */
    @Suppress("UNCHECKED_CAST")
    private fun rows(widgetId: Int, layoutId: Int): List<Item> {
        val service = Robolectric.setupService(AppWidgetService::class.java)
        val factory = service.onGetViewFactory(Intent(app, AppWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("layout_id", layoutId))
        factory.onCreate()
        factory.onDataSetChanged()
        val items = BalanceWidgetFactory::class.java.getDeclaredField("items").apply { isAccessible = true }.get(factory) as List<Item>
        Screens.idleUntil(what = { "the widget rows" }) { factory.count > 0 }
        return items.toList()
    }

    private fun widget(provider: Class<out app.widget.BaseAppWidgetProvider>, layoutId: Int): Int {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(provider, layoutId)
        // The host knows which provider each placed widget belongs to.
        manager.putWidgetInfo(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider); initialLayout = layoutId })
        return id
    }

    @Test
    fun smallWidgetKeepsItsChoiceAndShowsTheBalances() {
        HomeShellTest.loggedInHome()
        val large = widget(BlueLargeTele2AppWidgetProvider::class.java, R.layout.appwidget_blue_4x1)
        val small = widget(BlueSmallTele2AppWidgetProvider::class.java, R.layout.appwidget_blue_2x1)
        // Robolectric hands the config's update, addressed to the small widget's provider, to every
        // receiver of the action; on a device the large provider never gets it.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<BlueLargeTele2AppWidgetProvider>().forEach(app::unregisterReceiver)

        val config = Robolectric.buildActivity(WidgetConfigActivity::class.java,
            Intent(app, WidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, small)).setup().get()
        // Data and calls by default; ticking SMS keeps two services: calls and SMS.
        config.checkBoxSms.performClick()
        config.saveButton.performClick()
        Screens.idleUntil { config.isFinishing }
        assertEquals(setOf("call", "sms"), AppWidgetConfigRepository.create(app).getEnabledServices(small.toString()))

        val calls = app.getString(R.string.widget_calls)
        val sms = app.getString(R.string.widget_sms)
        val data = app.getString(R.string.widget_data)
        // 29000001: 120 of 500 minutes used (24 %), unlimited SMS (no share), 7.5 of 20 GB (38 %).
        assertEquals(listOf(calls to 24, sms to -1), rows(small, R.layout.appwidget_blue_2x1).map { it.description to it.remainingPercentage })
        assertEquals(listOf(data to 38, calls to 24, sms to -1), rows(large, R.layout.appwidget_blue_4x1).map { it.description to it.remainingPercentage })
    }
}
