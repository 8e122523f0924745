/*
 * Holds one balance bucket as Gson parses it, with its region and type mapped to enums. The two
 * helpers read the allocated and remaining amounts and give zero where the amount object is
 * absent.
 */
package lv.tele2.app.entities.bucketbalances

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class NewLordeLio(
    @SerializedName("allocated") val allocated: BucketDataAmount?,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("id") val id: Int,
    @SerializedName("isUnlimited") val isUnlimited: Boolean,
    @SerializedName("region") val region: Region,
    @SerializedName("remaining") val remaining: BucketDataAmount?,
    @SerializedName("type") val type: Type,
    @SerializedName("traffic") val traffic: String,
) {
    fun allocatedAmount(): BigDecimal {
        // With no allocated object this returns BigDecimal.ZERO, so callers can sum or compare
        // amounts without their own null checks.
        return allocated?.amount ?: BigDecimal.ZERO
    }
    fun remainingAmount(): BigDecimal {
        // Same fallback as allocatedAmount: a bucket sent without remaining counts as 0 left.
        return remaining?.amount ?: BigDecimal.ZERO
    }
}
