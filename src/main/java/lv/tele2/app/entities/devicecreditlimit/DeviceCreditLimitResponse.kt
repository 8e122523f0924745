package lv.tele2.app.entities.devicecreditlimit

import serialization.ApiValue
import java.math.BigDecimal

/**
 * availableLimit is nullable, so callers must handle a response carrying no limit.
 */
data class DeviceCreditLimitResponse(
    @ApiValue("availableLimit")
    val availableLimit: BigDecimal?,
)
