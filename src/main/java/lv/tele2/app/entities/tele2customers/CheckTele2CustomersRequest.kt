/*
 * Request body whose msisdns key holds a list of items.
 */
package lv.tele2.app.entities.tele2customers

import com.google.gson.annotations.SerializedName

data class CheckTele2CustomersRequest(
    @field:SerializedName("msisdns")
    val msisdns: List<CheckTele2CustomersRequestItem>
)
