/*
 * Wraps the JSON devices array as a list of DeviceInfoResponse, one entry per device.
 */
package lv.tele2.app.entities.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivateCustomerDevicesResponse(
    @SerializedName("devices")
    val devices: List<DeviceInfoResponse>
) : Serializable
