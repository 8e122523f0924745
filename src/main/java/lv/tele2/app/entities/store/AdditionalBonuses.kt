/*
 * Gson model of an item's bonus flags; @SerializedName binds each field to its snake_case JSON
 * name.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class AdditionalBonuses(
    @SerializedName("has_gift")
    val hasGift: Boolean,
    @SerializedName("hot_offer")
    val hotOffer: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("new")
    val new: Boolean,
    @SerializedName("sell_off")
    val sellOff: Boolean
)
