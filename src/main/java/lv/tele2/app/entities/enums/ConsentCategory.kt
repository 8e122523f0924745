/*
 * Sorts each ConsentType into a GDPR, COMMERCIAL or UNKNOWN category.
 */
package lv.tele2.app.entities.enums

enum class ConsentCategory {
    GDPR,
    COMMERCIAL,
    UNKNOWN;

    companion object {

        fun fromConsentType(type: ConsentType): ConsentCategory {
            // With no else branch, a new ConsentType constant won't compile until it is mapped
            // here.
            return when (type) {
                ConsentType.DIRECT_MARKETING_SMS,
                ConsentType.DIRECT_MARKETING_3RD_PARTY_OFFERS,
                ConsentType.LOCATION_DATA,
                ConsentType.USE_PERSONAL_DATA -> GDPR
                ConsentType.DIRECT_MARKETING_EMAIL -> COMMERCIAL
                ConsentType.UNKNOWN -> UNKNOWN
            }
        }
    }
}
