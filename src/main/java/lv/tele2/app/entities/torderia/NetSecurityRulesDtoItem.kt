/*
 * One rule: its type string, which NetSecurityRuleType.fromString can convert, and its time
 * intervals.
 */
package lv.tele2.app.entities.torderia

import java.io.Serializable

data class NetSecurityRulesDtoItem(
    val type: String,
    val intervals: List<NetSecurityRuleIntervalDto>
): Serializable
