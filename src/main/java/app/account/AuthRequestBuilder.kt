/*
 * Sets the Authorization header on requests: Basic client credentials for the authentication
 * endpoints in AUTH_PATHS, otherwise a Bearer header with the stored access token.
 */
package app.account

import app.mvp.BuildConfigData
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

@Instrumented
class AuthRequestBuilder(
    private val accountHelper: AccountStore,
    private val buildConfigData: BuildConfigData,
) {
    fun buildRequest(requestBuilder: Request.Builder, url: String): Request {
        // Substring match on the full URL, so any URL containing refreshToken, for instance, gets
        // Basic auth.
        return if (AUTH_PATHS.any(url::contains)) {
            addBasicAuth(requestBuilder)
        } else {
            addBearerAuth(requestBuilder, accountHelper.getAccessToken())
        }
    }

    private fun addBasicAuth(requestBuilder: Request.Builder): Request {
        val cred = Credentials.basic(
            "<client_id>",
            "<client_secret>"
        )

        return requestBuilder
            .header("Authorization", cred)
            .build()
    }

    fun addBearerAuth(requestBuilder: Request.Builder, token: String?): Request {
        // With a null token no header is added; otherwise header() replaces any Authorization
        // value already on the builder.
        token?.let { requestBuilder.header("Authorization", "Bearer $it") }
        return requestBuilder.build()
    }

    companion object {
        private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
        private val AUTH_PATHS = listOf(
            "authenticateByMsisdn", "authenticateBySession", "revokeToken", "refreshToken",
        )
        /**
         * Shared with BrandtierTokenRefresher for its JSON request body.
         */
        val jsonMediaType get() = JSON_MEDIA_TYPE
    }
}
