package lv.tele2.app.entities.deviceinsurance

import ce.c_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * Implements Serializable, so any added field type must be serializable too. Amounts are Double
 * except selfRiskAmount, a BigDecimal; dates are kept as unparsed Strings, and the discount fields
 * may each be null.
 */
data class InsuranceEntity(
    @c_2("id") val id: Int,
    @c_2("name") val name: String,
    @c_2("price") val price: Double,
    @c_2("deviceManufacturer") val deviceManufacturer: String,
    @c_2("deviceModel") val deviceModel: String,
    @c_2("imeiNumber") val imeiNumber: String?,
    @c_2("insuredSum") val insuredSum: Double,
    @c_2("policyNumber") val policyNumber: String,
    @c_2("purchaseDate") val purchaseDate: String,
    @c_2("discountPrice") val discountPrice: Double?,
    @c_2("discountEndDate") val discountEndDate: String?,
    @c_2("discountName") val discountName: String?,
    @c_2("packageInformation1") val packageInformation1: String?,
    @c_2("packageInformation2") val packageInformation2: String?,
    @c_2("packageInformation3") val packageInformation3: String?,
    @c_2("packageInformation4") val packageInformation4: String?,
    @c_2("selfRiskAmount") val selfRiskAmount: BigDecimal?,
) : Serializable
