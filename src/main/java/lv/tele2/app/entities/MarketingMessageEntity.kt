/*
 * Serializable marketing message with text fields, an image URL and a MarketingMessageType.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class MarketingMessageEntity(
    val id: Int,
    val title: String,
    val annotation: String,
    val content: String,
    val imageUrl: String,
    val type: MarketingMessageType
) : Serializable
