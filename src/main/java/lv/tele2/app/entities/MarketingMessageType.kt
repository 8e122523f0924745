/*
 * Message kinds, with Gson mapping the JSON names Info, Link and Sms onto these constants.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class MarketingMessageType : Serializable {
    @SerializedName("Info")
    INFO,

    @SerializedName("Link")
    LINK_CLICK,

    @SerializedName("Sms")
    SMS_ACTION
}
