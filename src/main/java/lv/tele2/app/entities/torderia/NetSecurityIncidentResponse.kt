/*
 * Raw incident record from the service; NetSecurityIncident.fromResponse ignores bypass.
 */
package lv.tele2.app.entities.torderia

import java.io.Serializable

data class NetSecurityIncidentResponse(
    val bypass: Boolean,
    val country: String,
    val domain: String,
    val incidentTypes: List<String>,
    val timestamp: String
) : Serializable
