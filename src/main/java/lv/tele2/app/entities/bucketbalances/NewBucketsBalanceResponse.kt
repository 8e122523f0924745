package lv.tele2.app.entities.bucketbalances

import ce.c_2

/**
 * Three separate lists, keyed voice, data and sms; none may be null.
 */
data class NewBucketsBalanceResponse(
    @c_2("voice") val voice: List<NewLordeLio>,
    @c_2("data") val data: List<NewLordeLio>,
    @c_2("sms") val sms: List<NewLordeLio>,
)
