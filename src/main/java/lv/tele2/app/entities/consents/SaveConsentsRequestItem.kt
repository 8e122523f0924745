/*
 * Carries one consent change to send: the consent type as a string and whether it should be
 * active.
 */
package lv.tele2.app.entities.consents

data class SaveConsentsRequestItem(
    val consentType: String,
    val isActive: Boolean,
)
