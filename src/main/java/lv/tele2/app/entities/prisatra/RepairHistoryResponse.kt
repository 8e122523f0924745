/*
 * Serializable wrapper around a single service order response.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

data class RepairHistoryResponse(
    val serviceOrder: RepairServiceOrderResponse
) : Serializable
