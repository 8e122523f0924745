package lv.tele2.app.entities.referral

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The SerializedName keys give the payload names, so the code key fills referralCode.
 */
data class ReferralCodesResponseItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("code")
    val referralCode: String,

    @SerializedName("is_used")
    val isUsed: Boolean
) : Serializable
