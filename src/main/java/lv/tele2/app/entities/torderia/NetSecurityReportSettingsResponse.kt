/*
 * Holds report settings: an enabled flag plus optional email, msisdn and period text.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityReportSettingsResponse(
    val enabled: Boolean,
    val email: String?,
    val msisdn: String?,
    val period: String?,
)
