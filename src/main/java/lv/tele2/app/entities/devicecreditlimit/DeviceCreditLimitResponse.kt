/*
 * Holds the device credit limit parsed by Gson; the amount may be null.
 */
package lv.tele2.app.entities.devicecreditlimit

import com.google.gson.annotations.SerializedName as ApiValue
import java.math.BigDecimal

data class DeviceCreditLimitResponse(
    @ApiValue("availableLimit")
    val availableLimit: BigDecimal?,
)
