/*
 * Adds authorization to outgoing requests and recovers from expired access tokens. intercept lets
 * AuthRequestBuilder set the header, then checks the response. A 401 from anything but the MSISDN
 * login is retried after a refresh through BrandtierTokenRefresher, and 502 or 503 becomes a
 * MaintenanceException. If the refresh token is missing or the refresh fails, the user is logged
 * out and an AuthException ends the call.
 */
package app.account

import app.prefs2.AppPreferences
import app.prefs2.ObjectsRepository
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import lv.tele2.app.entities.enums.UserType
import lv.tele2.app.networking.exceptions.AuthException
import lv.tele2.app.networking.exceptions.MaintenanceException
import lv.tele2.app.utils.FormatUtils

class AuthInterceptor(
    private val accountHelper: AccountStore,
    private val appSharedPrefs: AppPreferences,
    private val authProvider: AuthRequestBuilder,
    private val tokenRefreshUseCase: BrandtierTokenRefresher
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().let {
            val requestBuilder = it.newBuilder()
            val url = it.url.toString()
            val childRequest = authProvider.buildRequest(requestBuilder, url)
            chain.proceed(childRequest).apply {
                return when {
                    // Requests whose URL contains authenticateByMsisdn are excluded, so a failed
                    // login hands its 401 back to the caller instead of starting a refresh.
                    isUnauthorized() && !isAuthRequest(it.url) -> retryWithRefreshedToken(chain, it, this)
                    isServiceUnavailable() -> {
                        close()
                        throw MaintenanceException(code)
                    }
                    else -> this
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun retryWithRefreshedToken(
        chain: Interceptor.Chain,
        request: Request,
        response: Response
    ): Response {
        // Read before locking so that, inside the lock, a different value shows another thread
        // already refreshed. Example: two calls fail with token A; the first refreshes to B, the
        // second then sees B differs from A and just retries with B.
        val oldToken = accountHelper.accessToken

        synchronized(this) {
            val newToken = accountHelper.accessToken
            val refreshToken = accountHelper.refreshToken ?: run {
                handleAuthFailure(response)

                throw AuthException("token not valid")
            }

            // refresh only if no other request has replaced the token meanwhile
            if (oldToken == newToken && newToken != null) {
                // OkHttp makes no further request through the chain while a response is open.
                response.close()
                tokenRefreshUseCase.refreshToken(chain, newToken, refreshToken).apply {
                    if (isUnauthorized() || isInternalServerError()) {
                        handleAuthFailure(this)
                        throw AuthException("token not valid")
                    }
                    close()
                }
            }
        }

        // Retries with whatever token is now stored; if none is stored, the original 401 response
        // is returned.
        accountHelper.accessToken?.let { token ->
            val builder = request.newBuilder()
            val newRequest = authProvider.addBearerAuth(builder, token)
            response.close()
            return chain.proceed(newRequest)
        }

        return response
    }

    private fun handleAuthFailure(response: Response?) {
        response?.let { FormatUtils.closeQuietly(it.body) }
        logoutUser()
    }

    /**
     * Account removal and cache clearing happen only for logged-in users, while paid dates are
     * cleared for every user type.
     */
    private fun logoutUser() {
        if (accountHelper.getUserType() == UserType.LOGGED_IN) {
            accountHelper.removeAccount()
            ObjectsRepository.getInstance().clearCache(true)
        }
        appSharedPrefs.clearPaidDates()
    }

    private fun isAuthRequest(url: HttpUrl): Boolean {
        val urlString = url.toString()
        return urlString.contains("authenticateByMsisdn")
    }
}
