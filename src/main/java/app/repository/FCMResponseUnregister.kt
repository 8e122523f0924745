/*
 * Pairs an FCM token with the raw response body returned when it was unregistered.
 */
package app.repository

import okhttp3.ResponseBody

data class FCMResponseUnregister(
    val fcmToken: String,
    val responseBody: ResponseBody
)
