/*
 * Carries an id and a policy number, which Gson writes under the same JSON keys.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue

data class CancelInsuranceRequest(
    @ApiValue("id")
    val id: Int,

    @ApiValue("policyNumber")
    val policyNumber: String
)
