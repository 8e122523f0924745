/*
 * Result payload: a success flag plus a message string.
 */
package lv.tele2.app.entities.savevoiceformresidents

data class SaveVoiceFormResidentsResponse(
    val success: Boolean,
    val message: String
)
