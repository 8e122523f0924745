/*
 * One request list entry: an object holding a single msisdn string.
 */
package lv.tele2.app.entities.tele2customers

import com.google.gson.annotations.SerializedName

data class CheckTele2CustomersRequestItem(
    @field:SerializedName("msisdn")
    val msisdn: String
)
