package lv.tele2.app.entities.bucketbalances

import ce.c_2
import java.math.BigDecimal

data class NewLordeLio(
    @c_2("allocated") val allocated: BucketDataAmount?,
    @c_2("endDate") val endDate: String,
    @c_2("id") val id: Int,
    @c_2("isUnlimited") val isUnlimited: Boolean,
    @c_2("region") val region: Region,
    @c_2("remaining") val remaining: BucketDataAmount?,
    @c_2("type") val type: Type,
    @c_2("traffic") val traffic: String,
) {
    /**
     * Null amounts read as zero, so an absent allocated or remaining amount looks the same as a
     * real zero.
     */
    fun allocatedAmount(): BigDecimal {
        return allocated?.amount ?: BigDecimal.ZERO
    }
    fun remainingAmount(): BigDecimal {
        return remaining?.amount ?: BigDecimal.ZERO
    }
}
