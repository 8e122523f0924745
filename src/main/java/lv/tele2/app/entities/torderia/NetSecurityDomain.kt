/*
 * Pairs a domain's title with the ListType that its permissionType holds.
 */
package lv.tele2.app.entities.torderia

import app.ui.torderia.ListType

data class NetSecurityDomain(
        val permissionType: ListType,
        val title: String
)
