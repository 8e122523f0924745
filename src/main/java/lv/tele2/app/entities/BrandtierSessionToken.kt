/*
 * Holds a token, refresh token, grant type and integer expiresIn, none nullable.
 */
package lv.tele2.app.entities

data class BrandtierSessionToken(
    val expiresIn: Int,
    val grantType: String,
    val refreshToken: String,
    val token: String
)
