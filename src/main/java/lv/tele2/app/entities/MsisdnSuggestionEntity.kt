/*
 * Suggestion pairing a number with a name, plus a prefixed display form.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class MsisdnSuggestionEntity(
    val msisdn:String,
    val nameSurname:String
): Serializable {

    val displayPhoneNumber: String
    /**
     * Built once here, prefixing "+371 " to msisdn.
     */
    init {
        displayPhoneNumber = OffersUtils.formatNumber(msisdn)
    }
}
