/*
 * Gson maps one warm-billing line into this Serializable class: amount, units and duration as
 * strings, costs with and without tax as doubles, and the transaction code as a WarmbillingType.
 */
package lv.tele2.app.entities.warmbilling

import com.google.gson.annotations.SerializedName as ApiValue

import java.io.Serializable

import lv.tele2.app.entities.WarmbillingType

data class WarmbillingResponseItem(

        @ApiValue("amount")
        val amount: String,

        @ApiValue("costWithTax")
        val costWithTax: Double,

        @ApiValue("costWithoutTax")
        val costWithoutTax: Double,

        @ApiValue("duration")
        val duration: String?,

        @ApiValue("transCode")
        val transCode: WarmbillingType,

        @ApiValue("units")
        val units: String

) : Serializable
