package lv.tele2.app.entities

import ce.c_2

/**
 * Every field defaults to null, so a partial payload still builds; null-check before use.
 */
data class BrandtierToken(
    @c_2("token", alternate = ["jwtToken"])
    var accessToken: String? = null,

    @c_2("grantType")
    var tokenType: String? = null,

    @c_2("refreshToken")
    var refreshToken: String? = null
)
