/*
 * Describes one service as Gson reads it from JSON. Id, name, description and isRemovable are
 * declared non-nullable, while category and the four prices may be null.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoreServiceEntity(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("category") val category: String?,
    @SerializedName("recurringPrice") val recurringPrice: Double?,
    @SerializedName("oneTimePrice") val oneTimePrice: Double?,
    @SerializedName("recurringDiscountPrice") val recurringDiscountPrice: Double?,
    @SerializedName("oneTimeDiscountPrice") val oneTimeDiscountPrice: Double?,
    @SerializedName("isRemovable") val isRemovable: Boolean
) : Serializable
