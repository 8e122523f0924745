package lv.tele2.app.entities.torderia

import ce.c_2
import java.io.Serializable

/**
 * Start and end times stay as strings, with no parsing or range check here.
 */
data class NetSecurityRuleIntervalDto(
    @c_2("days") val days: List<String>,
    @c_2("start") val startTime: String,
    @c_2("end") val endTime: String
) : Serializable
