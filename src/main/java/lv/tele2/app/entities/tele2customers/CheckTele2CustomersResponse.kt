/*
 * Reply read by Gson, whose msisdns key holds a list of result items.
 */
package lv.tele2.app.entities.tele2customers

import com.google.gson.annotations.SerializedName

data class CheckTele2CustomersResponse(
    @field:SerializedName("msisdns")
    val msisdns: List<CheckTele2CustomersResponseItem>
)
