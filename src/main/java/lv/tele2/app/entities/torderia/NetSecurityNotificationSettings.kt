/*
 * Turns a network-security notification settings response into a flat value: alert and report
 * permissions, the report frequency, and email and phone contacts, with missing contacts replaced
 * by empty strings. Each enabled flag is computed from whether its contact text is non-empty, so a
 * channel counts as enabled exactly when an address is present. equals and hashCode are written by
 * hand and include these derived flags alongside the constructor fields.
 */
package lv.tele2.app.entities.torderia

import app.torderia.notifications.NotificationChoice

data class NetSecurityNotificationSettings(
    val alertsPermission: NotificationChoice,
    val reportsPermission: NotificationChoice,
    val reportsFrequency: NetSecurityReportFrequency,
    val alertsEmail: String,
    val alertsPhone: String,
    val reportsEmail: String,
    val reportsPhone: String
) {
    companion object {
        /**
         * Each enabled boolean goes through NotificationChoice.fromAllowed, and a null period
         * falls back to WEEKLY. A null email or msisdn becomes "", which the flags below then read
         * as disabled.
         */
        fun fromResponse(response: NetSecurityNotificationSettingsResponse): NetSecurityNotificationSettings {
            return NetSecurityNotificationSettings(
                alertsPermission = NotificationChoice.fromAllowed(response.alertSettings.enabled),
                reportsPermission = NotificationChoice.fromAllowed(response.reportSettings.enabled),
                reportsFrequency = response.reportSettings.period?.let { NetSecurityReportFrequency.fromString(it) } ?: NetSecurityReportFrequency.WEEKLY,
                alertsEmail = response.alertSettings.email.orEmpty(),
                alertsPhone = response.alertSettings.msisdn.orEmpty(),
                reportsEmail = response.reportSettings.email.orEmpty(),
                reportsPhone = response.reportSettings.msisdn.orEmpty()
            )
        }
    }

    /**
     * Depends only on the text length, so whitespace-only text such as " " still counts as
     * enabled.
     */
    val isAlertsEmailEnabled: Boolean
        get() = alertsEmail.isNotEmpty()
    val isAlertsPhoneEnabled: Boolean
        get() = alertsPhone.isNotEmpty()
    val isReportsEmailEnabled: Boolean
        get() = reportsEmail.isNotEmpty()
    val isReportsPhoneEnabled: Boolean
        get() = reportsPhone.isNotEmpty()

    // Compares by exact class and also includes the derived enabled flags.
    override fun equals(other: Any?): Boolean {
        // A null other has a null javaClass here, so comparing against null returns false.
        if (javaClass != other?.javaClass) return false
        other as NetSecurityNotificationSettings
        if (alertsPermission != other.alertsPermission) return false
        if (reportsPermission != other.reportsPermission) return false
        if (reportsFrequency != other.reportsFrequency) return false
        if (alertsEmail != other.alertsEmail) return false
        if (alertsPhone != other.alertsPhone) return false
        if (reportsEmail != other.reportsEmail) return false
        if (reportsPhone != other.reportsPhone) return false
        // Each flag is computed from a contact string already compared above, so once those checks
        // pass, these checks agree as well.
        if (isAlertsEmailEnabled != other.isAlertsEmailEnabled) return false
        if (isAlertsPhoneEnabled != other.isAlertsPhoneEnabled) return false
        if (isReportsEmailEnabled != other.isReportsEmailEnabled) return false
        return isReportsPhoneEnabled == other.isReportsPhoneEnabled
    }

    override fun hashCode(): Int {
        // Folds the same eleven values as equals, in the same order, with the usual 31 multiplier,
        // so equal objects get equal hashes; Int overflow just wraps.
        var result = alertsPermission.hashCode()
        result = 31 * result + reportsPermission.hashCode()
        result = 31 * result + reportsFrequency.hashCode()
        result = 31 * result + alertsEmail.hashCode()
        result = 31 * result + alertsPhone.hashCode()
        result = 31 * result + reportsEmail.hashCode()
        result = 31 * result + reportsPhone.hashCode()
        result = 31 * result + isAlertsEmailEnabled.hashCode()
        result = 31 * result + isAlertsPhoneEnabled.hashCode()
        result = 31 * result + isReportsEmailEnabled.hashCode()
        result = 31 * result + isReportsPhoneEnabled.hashCode()
        return result
    }
}
