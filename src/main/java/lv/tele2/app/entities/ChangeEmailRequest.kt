/*
 * Request body carrying the new email address as a single string.
 */
package lv.tele2.app.entities

data class ChangeEmailRequest(
    val email: String
)
