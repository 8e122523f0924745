/*
 * Holds the alert settings: an on/off flag plus an email and a phone number, each of which may be
 * null.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityAlertSettingsResponse(
        val enabled: Boolean,
        val email: String?,
        val msisdn: String?
)
