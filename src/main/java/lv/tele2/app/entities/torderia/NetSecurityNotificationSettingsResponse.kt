/*
 * Raw pairing of alert and report settings as received.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityNotificationSettingsResponse(
    val alertSettings: NetSecurityAlertSettingsResponse,
    val reportSettings: NetSecurityReportSettingsResponse
)
