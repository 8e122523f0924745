/*
 * Maps one product record whose JSON keys are set explicitly, so property names can differ from
 * the wire names, as imageUrl does from image_url.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * salePrice is the only nullable property; both prices use BigDecimal so decimal amounts stay
 * exact.
 */
data class Product(
    @SerializedName("id") val id: String,
    @SerializedName("id2") val id2: String,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: BigDecimal,
    @SerializedName("sale_price") val salePrice: BigDecimal?,
    @SerializedName("created") val created: Date
)
