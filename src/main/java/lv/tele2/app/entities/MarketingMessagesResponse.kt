/*
 * Response wrapper carrying the list of compliment marketing messages.
 */
package lv.tele2.app.entities

data class MarketingMessagesResponse (
    val complimentMessages: List<MarketingMessageEntity>
)
