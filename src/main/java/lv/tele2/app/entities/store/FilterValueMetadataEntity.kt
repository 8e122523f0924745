/*
 * Maps JSON key type into value and key value into metadata.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class FilterValueMetadataEntity (
    @SerializedName("type") val value: String,
    @SerializedName("value") val metadata: String
)
