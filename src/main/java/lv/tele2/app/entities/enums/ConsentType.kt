/*
 * Lists consent kinds and converts each to and from its wire string, with toString and fromString
 * forming the two directions of one mapping.
 */
package lv.tele2.app.entities.enums

enum class ConsentType {
    DIRECT_MARKETING_SMS,
    DIRECT_MARKETING_3RD_PARTY_OFFERS,
    DIRECT_MARKETING_EMAIL,
    LOCATION_DATA,
    USE_PERSONAL_DATA,
    UNKNOWN;

    override fun toString(): String {
        return when (this) {
            DIRECT_MARKETING_SMS -> "DirectMarketingViaSms"
            DIRECT_MARKETING_EMAIL -> "DirectMarketingViaEmailCall"
            DIRECT_MARKETING_3RD_PARTY_OFFERS -> "DirectMarketingThirdPartyOffers"
            LOCATION_DATA -> "LocationData"
            USE_PERSONAL_DATA -> "UsePersonalData"
            UNKNOWN -> ""
        }
    }

    companion object {

        /**
         * Searches constants in declaration order, comparing their toString output, so an
         * unmatched or differently cased string returns UNKNOWN.
         */
        fun fromString(string: String): ConsentType {
            values().forEach {
                if (it.toString() == string) return it
            }
            return UNKNOWN
        }
    }
}
