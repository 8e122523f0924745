/*
 * Combines the category totals with the converted incident list. fromResponse copies the three
 * counts from the response and sends each list entry through NetSecurityIncident.fromResponse with
 * the same formatters and country lookup; it drops limit, offset and totalCount. asEmpty gives
 * zero counts and no incidents.
 */
package lv.tele2.app.entities.torderia

import org.joda.time.format.DateTimeFormatter

data class NetSecurityIncidentsUser(
    val counts: NetSecurityIncidentsOverall,
    val incidents: List<NetSecurityIncident>
) {
    companion object {
        fun asEmpty(): NetSecurityIncidentsUser {
            return NetSecurityIncidentsUser(NetSecurityIncidentsOverall.asEmpty(), listOf())
        }

        fun fromResponse(
            response: NetSecurityIncidentsResponse,
            dtFormatterIn: DateTimeFormatter,
            dtFormatterOut: DateTimeFormatter,
            getCountryName: (String) -> String
        ): NetSecurityIncidentsUser {
            return NetSecurityIncidentsUser(
                NetSecurityIncidentsOverall(
                    response.maliciousCount,
                    response.malwareCount,
                    response.phishingCount,
                ),
                response.list.map { incidentResponse ->
                    NetSecurityIncident.fromResponse(
                        incidentResponse,
                        dtFormatterIn,
                        dtFormatterOut,
                        getCountryName
                    )
                }
            )
        }
    }
}
