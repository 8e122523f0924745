/*
 * Gson model of one e-shop category. Priority is kept as a String, so sorting on it directly
 * compares text, not numbers.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class EShopCategoriesResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("priority")
    val priority: String
)
