/*
 * Request payload pairing a phone number with a lang value.
 */
package lv.tele2.app.entities.savevoiceformresidents

data class SaveVoiceFormResidentsRequest(
    val phoneNumber: String,
    val lang: String
)
