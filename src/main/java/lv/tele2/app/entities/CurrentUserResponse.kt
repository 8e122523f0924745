/*
 * Pairs an account number with an msisdn, and neither may be null.
 */
package lv.tele2.app.entities

data class CurrentUserResponse(
        val accountNo: Int,
        val msisdn: String
)
