/*
 * Holds one insurance record that Gson fills from JSON keys identical to the property names.
 * Identity, price, device, insuredSum, policy and purchaseDate fields are non-null. The discount
 * price, end date and name and the four packageInformation texts are nullable.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * purchaseDate and discountEndDate stay raw strings, so any date parsing or comparison happens
 * outside this class, and discountPrice must be checked for null before any arithmetic.
 */
data class InsuranceEntity (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("deviceManufacturer")
    val deviceManufacturer: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("imeiNumber")
    val imeiNumber: String,
    @SerializedName("insuredSum")
    val insuredSum: Double,
    @SerializedName("policyNumber")
    val policyNumber: String,
    @SerializedName("purchaseDate")
    val purchaseDate: String,
    @SerializedName("discountPrice")
    val discountPrice: Double?,
    @SerializedName("discountEndDate")
    val discountEndDate: String?,
    @SerializedName("discountName")
    val discountName: String?,
    @SerializedName("packageInformation1")
    val packageInformation1: String?,
    @SerializedName("packageInformation2")
    val packageInformation2: String?,
    @SerializedName("packageInformation3")
    val packageInformation3: String?,
    @SerializedName("packageInformation4")
    val packageInformation4: String?
) : Serializable
