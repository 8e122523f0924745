/*
 * Request body carrying the new contact phone number as a single string.
 */
package lv.tele2.app.entities

data class ChangeContactPhoneRequest(
    val phone: String
)
