package lv.tele2.app.entities.customersupport

/**
 * An unread support message: the ticket it belongs to and the id of its activity.
 */
data class SupportMessage(
    val srNumber: String,
    val activityId: String
) : java.io.Serializable
