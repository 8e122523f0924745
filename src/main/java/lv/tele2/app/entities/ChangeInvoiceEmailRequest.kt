/*
 * Wraps one email string as an immutable request payload.
 */
package lv.tele2.app.entities

data class ChangeInvoiceEmailRequest(
    val email: String
)
