/*
 * Wraps a single token string as its only field.
 */
package lv.tele2.app.entities

data class BrandtierRevokeTokenRequest(
    val token: String
)
