package lv.tele2.app.entities

import ce.ApiValue

data class CancelInsuranceRequest(
    @ApiValue("id")
    val id: Int,

    @ApiValue("policyNumber")
    val policyNumber: String
)
