/*
 * Pairs one selectable filter value with its list of typed metadata entries.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class FilterValueEntity (
    @SerializedName("value") val value: String,
    @SerializedName("metadata") val metadata: List<FilterValueMetadataEntity>
)
