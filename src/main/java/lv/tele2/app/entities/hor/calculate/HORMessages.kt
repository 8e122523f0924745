/*
 * Wraps the list of messages found under the JSON key "Message".
 */
package lv.tele2.app.entities.hor.calculate

import com.google.gson.annotations.SerializedName as ApiValue

data class HORMessages(
    @field:ApiValue("Message") val message: List<HORMessage>
)
