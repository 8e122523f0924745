/*
 * Refreshes the stored access and refresh tokens in two ways. refreshBrandtierToken returns an Rx
 * Completable built on BrandtierAuthRepository. refreshToken posts the refresh request
 * synchronously through an OkHttp interceptor chain for AuthInterceptor, holding the instance lock
 * for the whole network call. Both decode the new access token's payload into a
 * BrandtierTokenBody. They then write the token, its expiry and the refresh token into
 * AccountStore, plus the customer role when the payload lists the current account number.
 */
package app.account

import app.repository.BrandtierAuthRepository
import io.reactivex.Completable
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import lv.tele2.app.entities.BrandtierRefreshTokenRequest
import lv.tele2.app.entities.BrandtierToken
import lv.tele2.app.entities.BrandtierTokenBody
import lv.tele2.app.utils.MiscUtils
import dagger.Lazy
import timber.log.Timber

@Instrumented
class BrandtierTokenRefresher(
    private val accountHelper: AccountStore,
    private val gson: Gson,
    private val authProvider: AuthRequestBuilder,
    private val brandtierAuthRepository: Lazy<BrandtierAuthRepository>,
) {

    private val isRefreshing = AtomicBoolean()
    fun refreshBrandtierToken(): Completable =
        synchronized(this) {
            Timber.d("RefreshTokenUseCase: refreshBrandtierToken")
            isRefreshing.set(false)
            // Both tokens are required; if either is missing the Completable fails with a
            // NullPointerException and no request is made.
            if (accountHelper.getRefreshToken() == null || accountHelper.getAccessToken() == null) {
                isRefreshing.set(false)
                return Completable.error(NullPointerException("brandtier token is null"))
            }

            brandtierAuthRepository.get().refreshToken(
                token = accountHelper.getAccessToken()!!,
                refreshToken = accountHelper.getRefreshToken()!!
            )
                .map {
                    // The decoded payload is parsed as JSON; a null body leaves the expiry at 0
                    // and the role unchanged.
                    val tokenBody = MiscUtils.decodeTokenPayload(it.accessToken.orEmpty())
                    val body = gson.fromJson(tokenBody, BrandtierTokenBody::class.java)

                    accountHelper.setAccessToken(it.accessToken)
                    accountHelper.setTokenExpireTime(body?.getExpireTimeMillis() ?: 0L)
                    accountHelper.refreshToken = it.refreshToken
                    val role = body?.accountsMap?.get(accountHelper.getAccountNumber())?.role

                    if (role != null) {
                        accountHelper.customerRole = role
                    }
                    it
                }.ignoreElement().also {
                    isRefreshing.set(false)
                }
        }

    @Throws(IOException::class)
    fun refreshToken(
        chain: Interceptor.Chain,
        accessToken: String,
        refreshToken: String
    ): Response {
        synchronized(this) {
            isRefreshing.set(true)
            // chain.proceed sends the refresh request through the interceptors after the calling
            // one, not through a new client call.
            chain.proceed(buildRefreshRequest(accessToken, refreshToken))
                .apply {
                    if (code == 200) {
                        // Reading the body consumes it, so the returned Response has no readable
                        // body left and AuthInterceptor only closes it. Non-200 responses skip
                        // this block and are returned unchanged for the caller to judge.
                        val string = body?.string().orEmpty()
                        if (string.isEmpty()) {
                            throw IOException("auth response is empty")
                        }
                        val token = gson.fromJson(string, BrandtierToken::class.java)
                        val tokenBody = MiscUtils.decodeTokenPayload(token.accessToken.orEmpty())
                        val body = gson.fromJson(tokenBody, BrandtierTokenBody::class.java)

                        accountHelper.setAccessToken(token.accessToken)
                        accountHelper.setTokenExpireTime(body.getExpireTimeMillis())
                        accountHelper.refreshToken = token.refreshToken
                        val role = body.accountsMap[accountHelper.getAccountNumber()]?.role

                        if (role != null) {
                            accountHelper.customerRole = role
                        }
                    }
                }
                .also {
                    isRefreshing.set(false)
                    return it
                }
        }
    }

    private fun buildRefreshRequest(accessToken: String, refreshToken: String): Request {
        val requestBuilder = Request.Builder()
        val body = gson.toJson(
            BrandtierRefreshTokenRequest(
                token = accessToken,
                refreshToken = refreshToken
            )
        ).toRequestBody(AuthRequestBuilder.jsonMediaType)

        // The endpoint base comes from the backend.loyalty.url system property, falling back to a
        // fixed default.
        val url = System.getProperty("backend.loyalty.url", "https://loyalty.operator.example/") + "auth/refreshToken"
        requestBuilder.url(url)
        requestBuilder.post(body)

        // The URL contains refreshToken, so AuthRequestBuilder attaches Basic client credentials
        // rather than the Bearer token.
        return authProvider.buildRequest(requestBuilder, url)
    }
}
