package lv.tele2.app.entities.hor.calculate

import serialization.ApiValue

/**
 * A single API key, Message, holds the whole list of entries.
 */
data class HORMessages(
    @field:ApiValue("Message") val message: List<HORMessage>
)
