/*
 * Every property has a default of empty, false or zero, so this can be built with no arguments.
 */
package lv.tele2.app.entities

data class SaveConsentResponse(
    val accountId: String = "",
    val approved: Boolean = false,
    val version: Int = 0,
    val conversationId: String = "",
    val correlationId: String = "",
    val statusCode: Int = 0,
    val statusMessage: String = ""
)
