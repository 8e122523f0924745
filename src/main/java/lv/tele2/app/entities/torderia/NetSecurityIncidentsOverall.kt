/*
 * Per-category incident totals; asEmpty returns all three counts set to zero.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityIncidentsOverall(
    val maliciousCount: Int,
    val malwareCount: Int,
    val phishingCount: Int
) {
    companion object {
        fun asEmpty(): NetSecurityIncidentsOverall {
            return NetSecurityIncidentsOverall(0, 0, 0)
        }
    }
}
