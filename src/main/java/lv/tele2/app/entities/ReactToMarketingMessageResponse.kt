/*
 * Response to reacting to a message; link is null when none is given.
 */
package lv.tele2.app.entities

data class ReactToMarketingMessageResponse(
    val link: String?
)
