/*
 * Registers and unregisters an FCM push token on the server for the login MSISDN, with the country
 * code added. Each call resolves the MSISDN first, then sends the request, then pairs the response
 * body with the token that was sent.
 */
package app.repository

import api.ApiService
import app.account.AccountStore
import app.common.PhoneNumberFormatter
import io.reactivex.Single

class FcmTokenRepository(
    private val api: ApiService,
    private val accountHelper: AccountStore
) {

    /**
     * The permission flag is sent as the string "true" or "false". The service name and app
     * version are fixed values.
     */
    private fun buildRegistrationParams(value: String, appNotificationPermission: Boolean) =
        mapOf(
            "value" to value,
            "service" to "fcm_android",
            "appVersion" to "2.30.0",
            "appNotificationPermission" to "$appNotificationPermission"
        )

    private val loginMsisdn: Single<String>
        get() = Single
            .defer {
                val msisdn = accountHelper.loginMsisdn
                val msisdnWithCode = PhoneNumberFormatter.addCountryCode(msisdn)
                Single.just(msisdnWithCode)
            }

    fun registerToken(fcmToken: String, appNotificationPermission: Boolean): Single<FCMResponseToken> {
        return loginMsisdn
            .flatMap { msisdn ->
                api.registerToken(msisdn, buildRegistrationParams(fcmToken, appNotificationPermission))
            }
            .map { FCMResponseToken(fcmToken, it) }
    }

    fun unregisterToken(fcmToken: String): Single<FCMResponseUnregister> {
        return loginMsisdn
            .flatMap { msisdn -> api.unregisterToken(msisdn, fcmToken) }
            .map { FCMResponseUnregister(fcmToken, it) }
    }

}
