/*
 * Groups bucket balance entries into three lists by kind: voice, data and SMS.
 */
package lv.tele2.app.entities.bucketbalances

data class BucketsBalanceResponse(
    val voice: List<LordeLioResponse>,
    val data: List<LordeLioResponse>,
    val sms: List<LordeLioResponse>
)
