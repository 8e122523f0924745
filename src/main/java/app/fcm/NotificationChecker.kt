/*
 * Reports whether the user currently allows notifications for this app.
 */
package app.fcm

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationChecker {

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
