/*
 * Carries a repair service order's details as strings, plus a contact person and a list of status
 * entries, and implements Serializable.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

/**
 * As a data class, equality and copy cover all fourteen properties, and the status lists are
 * compared element by element.
 */
data class RepairServiceOrderResponse(
    val branchCode: String,
    val contactPerson: RepairContactPerson,
    val date: String,
    val defectDescription: String,
    val maxEstimate: String,
    val note: String,
    val purchaseDate: String,
    val repairType: String,
    val serviceOrderNumber: String,
    val status: List<RepairStatus>,
    val totalAmountWithVAT: String,
    val totalAmountWithoutVAT: String,
    val warrantyStatus: String,
    val warrantyUntil: String
) : Serializable
