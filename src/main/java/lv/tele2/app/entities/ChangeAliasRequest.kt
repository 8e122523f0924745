/*
 * Wraps one alias string as an immutable request payload.
 */
package lv.tele2.app.entities

data class ChangeAliasRequest(
    val alias: String
)
