/*
 * A rule of one type with its time intervals; fromResponse parses the type string via
 * NetSecurityRuleType.fromString and converts each interval DTO in order via
 * NetSecurityRuleInterval.fromResponse.
 */
package lv.tele2.app.entities.torderia

data class NetSecurityRule(
    val type: NetSecurityRuleType,
    val intervals: List<NetSecurityRuleInterval>,
) {
    companion object {
        fun fromResponse(response: NetSecurityRulesDtoItem): NetSecurityRule {
            return NetSecurityRule(
                type = NetSecurityRuleType.fromString(response.type),
                intervals = response.intervals.map { NetSecurityRuleInterval.fromResponse(it) }
            )
        }
    }
}
