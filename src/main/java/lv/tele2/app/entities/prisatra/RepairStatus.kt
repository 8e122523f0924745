/*
 * One repair status entry: code, display name and change time, all strings.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

data class RepairStatus(
    val changeTime: String,
    val status: String,
    val statusName: String
) : Serializable
