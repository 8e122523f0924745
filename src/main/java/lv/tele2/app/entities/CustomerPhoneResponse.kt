/*
 * Holds one phone record that Gson fills from capitalized JSON keys, renaming several of them, for
 * example DeviceImage to phonePictureUrl and Payments to price.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable except duration, a primitive Int, and price and contractDate stay as raw
 * strings.
 */
data class CustomerPhoneResponse(
        @SerializedName("Alias")
        val alias: String?,
        @SerializedName("DeviceName")
        val name: String?,
        @SerializedName("DeviceImage")
        val phonePictureUrl: String?,
        @SerializedName("Imei")
        val imei: String?,
        @SerializedName("Payments")
        val price: String?,
        @SerializedName("ContractEndDate")
        val contractDate: String?,
        @SerializedName("Msisdn")
        val msisdn: String?,
        @SerializedName("Duration")
        val duration: Int
) : Serializable
