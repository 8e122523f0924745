/*
 * Handles push messages and FCM token refreshes. Each message's data map is serialized to JSON and
 * parsed into NotificationData, falling back to an empty instance if that fails. The title and
 * body then come from the notification payload. The resource value is mapped to a home destination
 * and shown as a notification that opens the launcher with navigation extras. onCreate injects the
 * token manager, which onNewToken needs.
 */
package lv.tele2.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.fcm.FcmTokenManager
import app.home.HomeDestination
import app.home.HomeTab
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.launcher.LauncherActivity
import timber.log.Timber

@Instrumented
class AppFirebaseMessagingService  : FirebaseMessagingService() {
    companion object

    @Inject
    lateinit var firebaseRegistrar: FcmTokenManager

    private val gson = Gson()

    private fun showNotification(dataHolder: NotificationData) {
        val intent = Intent(this, LauncherActivity::class.java).apply {
            // The open extra carries the HomeTab constant name when the data supplied one.
            dataHolder.open?.run { putExtra("open", name) }
        }

        // Maps the notification resource to the screen to open
        val navigation = when {
            dataHolder.resource == "bucket" -> HomeDestination.DATA_BUCKETS
            dataHolder.resource == "invoice" -> HomeDestination.INVOICE
            dataHolder.resource == "tv" -> HomeDestination.TV
            dataHolder.resource == "nbo" -> HomeDestination.CHANGE_PLAN
            dataHolder.resource == "url" -> HomeDestination.URL
            // Matched by substring, not equality, so any resource containing eShop lands here.
            dataHolder.resource?.contains("eShop") == true -> HomeDestination.ESHOP
            dataHolder.resource == "security" -> HomeDestination.SECURITY
            dataHolder.resource == "marketing" -> HomeDestination.MARKETING
            else -> HomeDestination.NONE
        }

        intent.putExtra("navigate", navigation.name)
        intent.putExtra("url", dataHolder.url)

        // For eShop, the raw resource string is forwarded, and the open extra set from the data is
        // replaced.
        if (navigation == HomeDestination.ESHOP) {
            intent.putExtra("eShop", dataHolder.resource)
            intent.putExtra("open", "STORE") // Store tab should be open
        }

        // FLAG_IMMUTABLE is required for pending intents on newer Android versions. FLAG_ONE_SHOT
        // lets this intent be sent only once.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        // NEW_TASK with CLEAR_TASK starts the launcher in a fresh task, so any existing screens
        // are dropped when the notification is tapped.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_tele2_white)
                .setContentTitle(dataHolder.title)
                .setContentText(dataHolder.message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onCreate() {
        super.onCreate()
        Tele2App.appComponent(this).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("From channel: ${remoteMessage.notification?.channelId}")

        // Parsing recovers open and url from the data map; Gson reads open as a HomeTab constant
        // name.
        val dataHolder : NotificationData = try {
            GsonInstrumentation.toJson(gson, remoteMessage.data).let {
                GsonInstrumentation.fromJson(gson, it, NotificationData::class.java)
            }
        } catch (e: Exception) {
            NotificationData()
        }

        // These fields are overwritten after parsing. Only open and url keep their parsed values,
        // and title and message are null for data-only messages.
        dataHolder.title = remoteMessage.notification?.title
        dataHolder.message = remoteMessage.notification?.body
        dataHolder.resource = remoteMessage.data["resource"]

        showNotification(dataHolder)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Each refreshed token is handed to the token manager; this relies on injection in
        // onCreate having run first.
        firebaseRegistrar.registerFCMToken(token)
    }

    /**
     * Every parameter has a default, so a no-argument constructor exists for the fallback path.
     * The equality, hash and string members below cover all five fields.
     */
    class NotificationData(var title: String? = null, var message: String? = null, var resource: String?  = null, var open: HomeTab? = null, val url: String? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationData) return false

            if (title != other.title) return false
            if (message != other.message) return false
            if (resource != other.resource) return false
            if (open != other.open) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier hash with null fields counted as 0; if every field is null,
            // the result is 0.
            var result = title?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (resource?.hashCode() ?: 0)
            result = 31 * result + (open?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The printed name is NotificationDataHolder, not the class name.
            return "NotificationDataHolder(title=$title, message=$message, resource=$resource, open=$open, url=$url)"
        }


    }


}
