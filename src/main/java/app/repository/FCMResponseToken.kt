/*
 * Pairs an FCM token with the raw response body returned when it was registered.
 */
package app.repository

import okhttp3.ResponseBody

data class FCMResponseToken(
    val fcmToken: String,
    val responseBody: ResponseBody
)
