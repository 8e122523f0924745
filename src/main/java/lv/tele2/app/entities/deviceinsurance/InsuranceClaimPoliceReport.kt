/*
 * Carries a police report file's name and its content as strings, serialized by Gson under these
 * keys.
 */
package lv.tele2.app.entities.deviceinsurance

import com.google.gson.annotations.SerializedName

data class InsuranceClaimPoliceReport(
    @SerializedName("fileContent")
    val fileContent: String,
    @SerializedName("fileName")
    val fileName: String
)
