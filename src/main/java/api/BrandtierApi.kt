/*
 * Declares the Retrofit endpoints to authenticate by MSISDN or session cookie, refresh and revoke
 * tokens, and read the user and their accounts.
 */
package api

import io.reactivex.Single
import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import lv.tele2.app.entities.BrandtierAccountsResponse
import lv.tele2.app.entities.BrandtierAuthRequest
import lv.tele2.app.entities.BrandtierRefreshTokenRequest
import lv.tele2.app.entities.BrandtierRevokeTokenRequest
import lv.tele2.app.entities.BrandtierToken
import lv.tele2.app.entities.BrandtierUser

/**
 * Every call returns its result wrapped in Single; token calls send their request as a JSON body.
 */
interface BrandtierApi {

    @POST("auth/authenticateByMsisdn")
    fun authenticateByMsisdn(@Body request: BrandtierAuthRequest): Single<BrandtierToken>

    @POST("auth/refreshToken")
    fun refreshToken(@Body request: BrandtierRefreshTokenRequest): Single<BrandtierToken>

    /**
     * Revocation returns the raw Response, so callers can check the HTTP status without parsing
     * any body.
     */
    @POST("auth/revokeToken")
    fun revokeToken(@Body request: BrandtierRevokeTokenRequest): Single<Response<ResponseBody>>

    /**
     * Session authentication sends no body; the session goes in the Cookie header.
     */
    @POST("auth/authenticateBySession")
    fun authenticateBySession(@Header("Cookie") cookie: String): Single<BrandtierToken>

    @GET("user")
    fun getUser(): Single<BrandtierUser>

    @GET("accounts")
    fun getAccounts(): Single<BrandtierAccountsResponse>
}
