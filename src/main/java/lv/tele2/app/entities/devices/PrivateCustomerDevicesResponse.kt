package lv.tele2.app.entities.devices

import ce.c_2
import java.io.Serializable

/**
 * The listed responses must stay Serializable because this type is Serializable and holds them.
 */
data class PrivateCustomerDevicesResponse(
    @c_2("devices")
    val devices: List<DeviceInfoResponse>
) : Serializable
