/*
 * Holds one device insurance policy as Gson reads it from JSON, with each property bound to the
 * key named in its annotation. Implementing Serializable lets the whole object, including its
 * BigDecimal, be written with Java serialization.
 */
package lv.tele2.app.entities.deviceinsurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Gson fills properties by reflection without checking Kotlin nullability, so a key missing from
 * the JSON leaves even a non-null type such as policyNumber null. The dates are kept as unparsed
 * strings.
 */
data class InsuranceEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("imeiNumber") val imeiNumber: String?,
    @SerializedName("insuredSum") val insuredSum: Double,
    @SerializedName("policyNumber") val policyNumber: String,
    @SerializedName("purchaseDate") val purchaseDate: String,
    @SerializedName("discountPrice") val discountPrice: Double?,
    @SerializedName("discountEndDate") val discountEndDate: String?,
    @SerializedName("discountName") val discountName: String?,
    @SerializedName("packageInformation1") val packageInformation1: String?,
    @SerializedName("packageInformation2") val packageInformation2: String?,
    @SerializedName("packageInformation3") val packageInformation3: String?,
    @SerializedName("packageInformation4") val packageInformation4: String?,
    @SerializedName("selfRiskAmount") val selfRiskAmount: BigDecimal?,
) : Serializable
