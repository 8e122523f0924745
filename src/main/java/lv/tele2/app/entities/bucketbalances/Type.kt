/*
 * Lists the kinds of balance bucket. Gson picks the constant whose @SerializedName equals the JSON
 * string, and toString gives that string back.
 */
package lv.tele2.app.entities.bucketbalances

import com.google.gson.annotations.SerializedName

enum class Type(val title: String) {
    @SerializedName("Campaign") CAMPAIGN("Campaign"),
    @SerializedName("Discount") DISCOUNT("Discount"),
    @SerializedName("FlaggingOffer") FLAGGING_OFFER("FlaggingOffer"),
    @SerializedName("Promotion") PROMOTION("Promotion"),
    @SerializedName("Recurring") RECURRING("Recurring"),
    @SerializedName("OneTime") ONE_TIME("OneTime"),
    /**
     * An unlisted type string deserializes to null rather than to OTHER.
     */
    @SerializedName("Other") OTHER("Other");

    override fun toString() = title
}
