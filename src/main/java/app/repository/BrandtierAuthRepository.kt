/*
 * Handles token authentication against the Brandtier auth service. Session and MSISDN/password
 * logins produce a token wrapped in a success or failure state. Refresh requests return the bare
 * token. Revocation reports whether the server answered with 204. Both logins share
 * toResponseState, which turns errors into values, while refresh leaves errors to its subscriber.
 */
package app.repository

import api.ApiService
import api.BrandtierApi
import app.rx.AppSchedulers
import io.reactivex.Single
import lv.tele2.app.entities.BrandtierAuthRequest
import lv.tele2.app.entities.BrandtierRefreshTokenRequest
import lv.tele2.app.entities.BrandtierRevokeTokenRequest
import lv.tele2.app.entities.BrandtierToken
import lv.tele2.app.entities.BrandtierUser
import lv.tele2.app.entities.ResponseState
import timber.log.Timber

class BrandtierAuthRepository(
    apiService: ApiService,
    schedulerProvider: AppSchedulers,
    private val authService: BrandtierApi
) : BaseRepository(
    apiService, schedulerProvider
) {

    fun getUser(): Single<BrandtierUser> {
        return authService.getUser()
            .compose(schedulers.singleTransformer())
    }

    /**
     * calls brandtier auth api endpoint
     *
     * @param sessionId session id
     * @return single of the token response state
     */
    fun loginWithSession(sessionId: String): Single<ResponseState<BrandtierToken>> {
        // adds the SSID= prefix if it is missing
        val ssid = if (!sessionId.startsWith("SSID=")) "SSID=$sessionId" else sessionId
        // Example: "abc123" becomes "SSID=abc123", while "SSID=abc123" is sent unchanged. The
        // check is case-sensitive, so "ssid=abc123" gains a second prefix.
        return toResponseState(
            authService.authenticateBySession(ssid)
        )
    }

    fun login(msisdn: String, password: String): Single<ResponseState<BrandtierToken>> {
        return toResponseState(
            authService.authenticateByMsisdn(
                BrandtierAuthRequest(msisdn = msisdn, password = password)
            )
        )
    }

    /**
     * use refresh token to acquire new access token
     */
    fun refreshToken(
        token: String,
        refreshToken: String
    ): Single<BrandtierToken> {
        // Threads are set here with subscribeOn and observeOn rather than the single transformer,
        // and errors are not mapped, so a failed refresh reaches the subscriber's onError.
        return authService
            .refreshToken(
                BrandtierRefreshTokenRequest(
                    token,
                    refreshToken
                )
            )
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    fun revokeToken(clientId: String?): Single<Boolean> {
        // A null client id returns false without any network call.
        clientId ?: return Single.just(false)
        return authService
            .revokeToken(BrandtierRevokeTokenRequest(token = clientId))
            .map { it.code() == 204 }
            .doOnSuccess { isSuccessCode ->
                if (isSuccessCode) {
                    Timber.d("success revoking token")
                } else {
                    Timber.d("BrandtierLoginRepository logout() failed to revoke token")
                }
            }
    }

    /**
     * onErrorReturn comes after the transformer, so errors from the request or the transformer
     * become Failure states and the returned Single does not signal onError for them.
     */
    fun toResponseState(responseSingle: Single<BrandtierToken>): Single<ResponseState<BrandtierToken>> {
        return responseSingle
            .map<ResponseState<BrandtierToken>> { ResponseState.Success(it) }
            .compose(schedulers.singleTransformer())
            .onErrorReturn { ResponseState.Failure(it) }
    }

}
