/*
 * Pairs a current token with its refresh token in one object.
 */
package lv.tele2.app.entities

data class BrandtierRefreshTokenRequest(
    val token: String,
    val refreshToken: String
)
