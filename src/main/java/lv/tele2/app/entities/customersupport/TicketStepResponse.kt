/*
 * Raw step payload: its selectable values, an optional title and a numeric type id.
 */
package lv.tele2.app.entities.customersupport

data class TicketStepResponse(
    val itemValues: List<TicketStepValueResponse>,
    val title: String?,
    val type: Int
)
