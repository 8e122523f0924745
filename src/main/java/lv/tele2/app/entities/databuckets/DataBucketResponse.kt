/*
 * Gson-mapped offer for one purchasable data bucket, with optional one-time and recurring prices
 * and their discounted variants; Serializable for Java serialization.
 */
package lv.tele2.app.entities.databuckets

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataBucketResponse(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("oneTimePrice") val oneTimePrice: Double?,
    @field:SerializedName("oneTimeDiscountPrice") val oneTimeDiscountPrice: Double?,
    @field:SerializedName("recurringPrice") val recurringPrice: Double?,
    @field:SerializedName("recurringDiscountPrice") val recurringDiscountPrice: Double?,
    @field:SerializedName("orderConfirmationPopupText") val orderConfirmationPopupText: String?
) : Serializable
