/*
 * Serializable device details; every field, including the related IMEI list, may be null.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

data class DeviceInformation(
    val lastImei: String?,
    val lastSerialNumber: String?,
    val manufacturer: String?,
    val model: String?,
    val purchaseDate: String?,
    val relatedImeis: List<RepairRelatedImei>?
) : Serializable
