package lv.tele2.app.entities.customersupport

/**
 * One ticket as the list returns it; created is a date-time string.
 */
data class SupportTicketResponse(
    val srNumber: String?,
    val title: String?,
    val comment: String?,
    val created: String?,
    val status: String?,
    val type: String?,
    val source: String?,
    val isRead: Boolean
)
