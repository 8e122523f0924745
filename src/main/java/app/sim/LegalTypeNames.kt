/*
 * Turns a customer legal type into user-type text for requests; undefined and null give empty
 * text.
 */
package app.sim

import lv.tele2.app.entities.enums.CustomerLegalType

object LegalTypeNames {

    fun nameOf(type: CustomerLegalType?) = when (type) {
        CustomerLegalType.RESIDENTIAL -> "resident"
        CustomerLegalType.BUSINESS -> "business"
        CustomerLegalType.UNDEFINED, null -> ""
    }
}
