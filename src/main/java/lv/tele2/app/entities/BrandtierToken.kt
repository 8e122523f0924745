/*
 * Holds mutable, nullable token fields whose Gson keys differ from the property names.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class BrandtierToken(
    @SerializedName("token", alternate = ["jwtToken"])
    var accessToken: String? = null,

    @SerializedName("grantType")
    var tokenType: String? = null,

    @SerializedName("refreshToken")
    var refreshToken: String? = null
)
