/*
 * Holds one domain string, the only data this permission request carries.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityDomainPermissionRequest(val domain: String)
