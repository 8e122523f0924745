/*
 * Billing mode with or without tax, chosen from the customer's legal type by fromLegalType.
 */
package lv.tele2.app.entities

import lv.tele2.app.entities.enums.CustomerLegalType

enum class BillingType {
    /**
     * Used for residential customers
     */
    WITH_TAX,

    /**
     * Used for business customers
     */
    NO_TAX;

    companion object {
        fun fromLegalType(legalType: CustomerLegalType) = when (legalType) {
            CustomerLegalType.RESIDENTIAL -> WITH_TAX
            CustomerLegalType.BUSINESS -> NO_TAX
            // An undefined legal type falls back to the residential mode, WITH_TAX.
            CustomerLegalType.UNDEFINED -> WITH_TAX
        }
    }
}
