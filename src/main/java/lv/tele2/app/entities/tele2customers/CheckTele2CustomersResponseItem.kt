/*
 * One result item: an msisdn string and its belongsToTele2 flag, read from a camelCase JSON key.
 */
package lv.tele2.app.entities.tele2customers

import com.google.gson.annotations.SerializedName

data class CheckTele2CustomersResponseItem(
    @field:SerializedName("msisdn")
    val msisdn: String,
    @field:SerializedName("belongsToTele2")
    val belongsToTele2: Boolean
)
