/*
 * Describes one filter field from the store, decoded by Gson: its label, name, type and
 * FilterValueEntity choices.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

/**
 * valueLimit may be null. maxSimFreePrice is a non-null Double, so a missing key decodes to 0.0.
 */
data class FilterEntity (
    @SerializedName("field_label") val fieldLabel: String,
    @SerializedName("field_name") val fieldName: String,
    @SerializedName("field_type") val fieldType: String,
    @SerializedName("values") val values: List<FilterValueEntity>,
    @SerializedName("value_limit") val valueLimit: Double?,
    @SerializedName("max_simfree_price") val maxSimFreePrice: Double
)
