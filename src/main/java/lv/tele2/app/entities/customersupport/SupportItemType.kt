package lv.tele2.app.entities.customersupport

/**
 * What the support centre opens: one of the customer's tickets (service requests, which can be
 * answered) or a notification the operator sent.
 */
enum class SupportItemType {
    TICKET,
    NOTIFICATION
}
