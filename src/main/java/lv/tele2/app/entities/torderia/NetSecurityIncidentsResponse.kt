/*
 * One page of incidents from the service, with limit and offset paging values, per-category counts
 * and a total; asEmpty returns all zeros and an empty list.
 */
package lv.tele2.app.entities.torderia

import java.io.Serializable

data class NetSecurityIncidentsResponse(
    val limit: Int,
    val list: List<NetSecurityIncidentResponse>,
    val maliciousCount: Int,
    val malwareCount: Int,
    val offset: Int,
    val phishingCount: Int,
    val totalCount: Int
) : Serializable {
    companion object {
        fun asEmpty(): NetSecurityIncidentsResponse {
            return NetSecurityIncidentsResponse(0, listOf(), 0, 0, 0, 0, 0)
        }
    }
}
