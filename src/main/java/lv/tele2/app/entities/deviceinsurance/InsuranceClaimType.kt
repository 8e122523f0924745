/*
 * Lists the two claim kinds, each with its own capitalized string in value.
 */
package lv.tele2.app.entities.deviceinsurance

enum class InsuranceClaimType(val value: String) {
    BROKEN("Broken"), STOLEN("Stolen")
}
