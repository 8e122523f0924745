/*
 * Checks the push messaging service in two steps, after a login. The service is built directly,
 * and onNewToken must send the token to the backend, which the test polls under the number
 * 37129000001. Then onMessageReceived with the data entry resource=invoice must post a
 * notification. Its content intent must be an activity PendingIntent for LauncherActivity that
 * carries navigate=INVOICE.
 */
package lv.tele2.app.services

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** X1: a new push token reaches the backend; a push becomes a notification that opens the launcher with its destination. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun newTokenIsRegisteredAndPushOpensItsDestination() {
        // The login must happen first, because the token is looked up on the backend under the
        // logged-in number.
        HomeShellTest.loggedInHome()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        service.onNewToken("push-token-x1")
        Screens.idleUntil(what = { "token on the backend: " + TestTele2App.backend().pushTokens("37129000001") }) {
            TestTele2App.backend().pushTokens("37129000001").contains("push-token-x1")
        }

        // The lower-case data value "invoice" must come out as the upper-case navigate extra
        // checked below.
        service.onMessageReceived(RemoteMessage.Builder("server@fcm").addData("resource", "invoice").build())
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(0)
        // savedIntent is the intent wrapped in the PendingIntent, which is what a tap on the
        // notification would start.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, opened.component?.className)
        assertEquals("INVOICE", opened.getStringExtra("navigate"))
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent)
    }
}
