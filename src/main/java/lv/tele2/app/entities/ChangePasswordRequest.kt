/*
 * Pairs the old and the new password strings in one immutable payload.
 */
package lv.tele2.app.entities

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
