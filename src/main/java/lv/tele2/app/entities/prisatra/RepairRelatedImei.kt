/*
 * Serializable pair of an IMEI and a serial number, both non-null.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

data class RepairRelatedImei(
    val imei: String,
    val serialNumber: String
) : Serializable
