/*
 * Serializable user holding account number and msisdn as Int, mapped by Gson.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue
import java.io.Serializable

data class BrandtierUser(
    @ApiValue("accountNo")
    val accountNumber: Int,

    @ApiValue("msisdn")
    val msisdn: Int
) : Serializable
