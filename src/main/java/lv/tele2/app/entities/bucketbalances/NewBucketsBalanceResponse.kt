/*
 * Gson fills this from the balance payload: three lists of bucket entries, one each for voice,
 * data and SMS.
 */
package lv.tele2.app.entities.bucketbalances

import com.google.gson.annotations.SerializedName

data class NewBucketsBalanceResponse(
    @SerializedName("voice") val voice: List<NewLordeLio>,
    @SerializedName("data") val data: List<NewLordeLio>,
    @SerializedName("sms") val sms: List<NewLordeLio>,
)
