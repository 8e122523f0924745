/*
 * Holds one store product decoded by Gson from JSON, with each property bound to its snake_case
 * key through @SerializedName. Nested AdditionalBonuses, Specification and ProductColorEntity
 * values are decoded the same way.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

/**
 * Two properties also accept another key when read: simfree_price_old or simFreePriceOld, and
 * with_gift or has_gift. Writing uses the first name. Prices stay strings, and Gson does not
 * enforce Kotlin non-null types, so a missing key can still leave one null.
 */
data class EShopProductResponse(
    @SerializedName("additional_bonuses") val additionalBonuses: AdditionalBonuses,
    @SerializedName("gift_image") val giftImage: String,
    @SerializedName("gift_splash_text") val giftSplashText: String,
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String,
    @SerializedName("manufacturer") val manufacturer: String?,
    @SerializedName("model") val model: String,
    @SerializedName("monthly_price") val monthlyPrice: String?,
    @SerializedName("monthly_price_period") val monthlyPricePeriod: String,
    @SerializedName("monthly_price_old") val monthlyPriceOld: String?,
    @SerializedName("name") val name: String,
    @SerializedName("simfree_price") val simFreePrice: String?,
    @SerializedName(value = "simfree_price_old", alternate = ["simFreePriceOld"]) val simFreePriceOld: String?,
    @SerializedName("specification") val specification: Specification,
    @SerializedName("url") val url: String,
    @SerializedName(value = "with_gift", alternate = ["has_gift"]) val withGift: Boolean,
    @SerializedName("has_esim") val withEsim: Boolean,
    @SerializedName("colors_matrix") val colorsMatrix: List<ProductColorEntity>?,
    @SerializedName("colors") val colors: List<String>?
)
