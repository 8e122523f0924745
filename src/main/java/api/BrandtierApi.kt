package api

import bh.w_2
import gq.Response
import jp.ResponseBody
import jq.Body
import jq.GET
import jq.Header
import jq.POST
import lv.tele2.app.entities.BrandtierAccountsResponse
import lv.tele2.app.entities.BrandtierAuthRequest
import lv.tele2.app.entities.BrandtierRefreshTokenRequest
import lv.tele2.app.entities.BrandtierRevokeTokenRequest
import lv.tele2.app.entities.BrandtierToken
import lv.tele2.app.entities.BrandtierUser

/**
 * Every call returns its result wrapped in w_2; token calls send their request as a JSON body.
 */
internal interface BrandtierApi {

    @POST("auth/authenticateByMsisdn")
    fun authenticateByMsisdn(@Body request: BrandtierAuthRequest): w_2<BrandtierToken>

    @POST("auth/refreshToken")
    fun refreshToken(@Body request: BrandtierRefreshTokenRequest): w_2<BrandtierToken>

    /**
     * Revoking yields the raw response body rather than a parsed entity.
     */
    @POST("auth/revokeToken")
    fun revokeToken(@Body request: BrandtierRevokeTokenRequest): w_2<Response<ResponseBody>>

    /**
     * The session is passed as a raw Cookie header value, not in a request body.
     */
    @POST("auth/authenticateBySession")
    fun authenticateBySession(@Header("Cookie") cookie: String): w_2<BrandtierToken>

    @GET("user")
    fun getUser(): w_2<BrandtierUser>

    @GET("accounts")
    fun getAccounts(): w_2<BrandtierAccountsResponse>
}
