/*
 * Rule interval mapped from JSON. Days, start and end stay raw strings, and the JSON keys start
 * and end are renamed.
 */
package lv.tele2.app.entities.torderia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetSecurityRuleIntervalDto(
    @SerializedName("days") val days: List<String>,
    @SerializedName("start") val startTime: String,
    @SerializedName("end") val endTime: String
) : Serializable
