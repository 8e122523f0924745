/*
 * Pairs an msisdn with a password as two non-null strings.
 */
package lv.tele2.app.entities

data class BrandtierAuthRequest(
        val msisdn: String,
        val password: String
)
