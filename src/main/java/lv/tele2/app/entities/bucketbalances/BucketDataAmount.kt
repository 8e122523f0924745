/*
 * Holds one amount and its unit text, read by Gson from the JSON fields "amount" and "unit".
 */
package lv.tele2.app.entities.bucketbalances

import com.google.gson.annotations.SerializedName as ApiValue
import java.math.BigDecimal

data class BucketDataAmount(
    @ApiValue("amount")
    val amount: BigDecimal,
    @ApiValue("unit")
    val unit: String
)
