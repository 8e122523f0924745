/*
 * Runs the session, password and biometric login flows and records the result in the account store
 * and preferences. Each flow clears caches and the current account, asks the auth repository for a
 * token, and then storeToken decodes the access token payload and stores the role, legal type,
 * tokens, expiry and account number. If the token lists more than one account, storeToken fails
 * with AccountSelectionException carrying the choices. Otherwise handleLoginResponse sets the
 * login and active msisdn. A flow-specific step then records the login type and registers the push
 * token, while any error sets userType back to ANONYMOUS.
 */
package app.externalauth

import app.accounts.AccountManager2
import app.account.AccountStore
import app.contact.BtContactInfoRepository
import app.fcm.FcmTokenManager
import app.prefs2.AppPreferences
import app.prefs2.ObjectsRepository
import app.repository.BrandtierAuthRepository
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.BrandtierAccount
import com.google.gson.JsonSyntaxException
import lv.tele2.app.entities.AccountEntity
import lv.tele2.app.entities.BrandtierToken
import lv.tele2.app.entities.BrandtierTokenBody
import lv.tele2.app.entities.ResponseState
import lv.tele2.app.entities.enums.CustomerRole
import lv.tele2.app.entities.enums.UserLoginType
import lv.tele2.app.entities.enums.UserType
import lv.tele2.app.utils.MiscUtils
import lv.tele2.app.validation.AccountSelectionException
import timber.log.Timber

class LoginUseCase(
    private val objectsCache: ObjectsRepository,
    private val brandtierAuthRepository: BrandtierAuthRepository,
    private val accountHelper: AccountStore,
    private val accountsUseCase: AccountManager2,
    private val appSharedPrefs: AppPreferences,
    private val customerInfoModel: BtContactInfoRepository,
    private val firebaseRegistrar: FcmTokenManager,
    private val gson: Gson
) {

    private fun completeAuthentication(msisdn: String?): Completable {
        // userType is set as soon as this is called, before the current user lookup on the null
        // branch has finished.
        accountHelper.userType = UserType.LOGGED_IN

        // The session flow passes null, so the msisdn comes from the current user. The password
        // flow passes the typed msisdn directly.
        if (msisdn == null) {
            return customerInfoModel.currentUser
                .doOnSuccess { currentUser ->
                    accountHelper.loginMsisdn = currentUser.msisdn
                    accountHelper.activeMsisdn = currentUser.msisdn
                }
                .ignoreElement()
        } else {
            accountHelper.loginMsisdn = msisdn
            accountHelper.activeMsisdn = msisdn
            return Completable.complete()
        }
    }

    private fun storeToken(
        token: BrandtierToken
    ): Single<ResponseState<BrandtierToken>> {

        // Decode body from the access token
        val accessToken = token.accessToken
        // A payload that cannot be decoded ends the flow with an error before anything is written
        // to the account store.
        val encodedTokenBody = MiscUtils.decodeTokenPayload(accessToken!!)
            ?: return Single.error(IllegalArgumentException("failed to parse token"))

        val tokenBody: BrandtierTokenBody
        try {
            tokenBody = gson.fromJson(encodedTokenBody, BrandtierTokenBody::class.java)
        } catch (e: JsonSyntaxException) {
            return Single.error(e)
        }

        accountHelper.addAccounts()

        // Falls back to the LIMITED role when the token's own account number is missing from its
        // account map; the lookup below then fails for that same case.
        applyAccountRole(tokenBody)

        // Read and store access token info
        val account = tokenBody.accountsMap[tokenBody.accountNo]
            ?: return Single.error(IllegalArgumentException("failed to get account info"))

        // All writes from here through the account number run before the multi-account check. On
        // that path, tokens and the account number are already stored when the selection error is
        // raised, and doOnError only resets userType.
        accountHelper.setCustomerLegalType(account.customerLegalType)
        accountHelper.accessToken = token.accessToken
        accountHelper.setTokenExpireTime(tokenBody.getExpireTimeMillis())
        accountHelper.refreshToken = token.refreshToken

        accountHelper.accountNumber = tokenBody.accountNo

        // A login that reaches several accounts asks which one to use (AccountSelectionController)
        if (tokenBody.accountsListString.size > 1) return accountsUseCase.load(false).flatMap { Single.error(AccountSelectionException(accountChoices(it))) }
        return Single.just(ResponseState.Success(token))
    }

    /** The accounts a login may choose from, as account selection lists them. */
    private fun accountChoices(accounts: List<BrandtierAccount>) = accounts.map {
        // Takes the first msisdn of each account, so every account must list at least one; first()
        // throws on an empty list.
        AccountEntity().apply { accountNo = it.accountNo.toString(); msisdn = it.msisdns.first().msisdn; username = it.alias }
    }

    private fun applyAccountRole(tokenBody: BrandtierTokenBody) {
        val currentAccount = tokenBody.accountsMap[tokenBody.accountNo]
        accountHelper.customerRole = if (currentAccount != null) currentAccount.role else CustomerRole.LIMITED
    }

    fun handleLoginResponse(
        response: ResponseState<BrandtierToken>,
        msisdn: String?
    ): Completable {
        return when (response) {
            is ResponseState.Success -> {
                completeAuthentication(msisdn)
            }
            is ResponseState.Failure -> {
                Completable.error(response.throwable)
            }
        }
    }

    /**
     * Runs only after the session flow completes. A matching temporary-password msisdn has its
     * temporary password reset.
     */
    private fun onBankLoginComplete() {
        firebaseRegistrar.registerNewestToken()
        accountHelper.userLoginType = UserLoginType.BANK

        if (accountHelper.loginMsisdn == appSharedPrefs.tempPassMsisdn) {
            appSharedPrefs.resetTemporaryPassword()
        }
    }

    private fun onManualLoginComplete(rememberMe: Boolean, password: String) {
        appSharedPrefs.loginRememberMe = rememberMe
        // The password is kept in preferences so that loginWithBiometrics can replay this login
        // later.
        appSharedPrefs.loginPassword = password
        accountHelper.userLoginType = UserLoginType.MANUAL
        firebaseRegistrar.registerNewestToken()

        if (accountHelper.loginMsisdn == appSharedPrefs.tempPassMsisdn) {
            appSharedPrefs.resetTemporaryPassword()
        }
    }

    fun setActiveAccount(accountNo: String, msisdn: String): Completable {
        // Every cached model except the two names in CLEARABLE_MODEL_NAMES is dropped before the
        // account switch.
        objectsCache.clearCacheExcept(CLEARABLE_MODEL_NAMES)
        accountHelper.userType = UserType.LOGGED_IN
        return accountsUseCase.setActiveAccount(accountNo, msisdn).ignoreElement()
            .doOnComplete { applyLegalTypeOf(accountNo) }
    }

    /** The chosen account's legal type, read from its claim in the access token as at login. */
    private fun applyLegalTypeOf(accountNo: String) {
        // Decodes the stored access token again instead of calling the server. A null decode
        // result yields a null body, which the safe calls below skip.
        val tokenBody = gson.fromJson(MiscUtils.decodeTokenPayload(accountHelper.accessToken.orEmpty()), BrandtierTokenBody::class.java)
        // An account number that is absent from the token's map leaves the legal type unchanged.
        tokenBody?.accountsMap?.get(accountNo)?.let { accountHelper.setCustomerLegalType(it.customerLegalType) }
    }

    fun setUserMsisdn(msisdn: String): Completable {
        return Completable.fromAction {
            accountHelper.userType = UserType.LOGGED_IN
            accountHelper.loginMsisdn = msisdn
        }
    }

    fun loginWithSession(sessionId: String): Completable {
        Timber.d("login")
        // The cache and the stored account are removed before the request. A failed login
        // therefore leaves no previous account behind.
        objectsCache.clearCache(true)
        accountHelper.removeAccount()

        return brandtierAuthRepository.loginWithSession(sessionId)
            .flatMap { btResponse ->
                when (btResponse) {
                    is ResponseState.Success -> storeToken(btResponse.data)
                    is ResponseState.Failure -> Single.error<ResponseState<BrandtierToken>>(btResponse.throwable)
                }
            }
            .flatMapCompletable { response -> handleLoginResponse(response, null) }
            .doOnComplete { onBankLoginComplete() }
            .doOnError {
                accountHelper.userType = UserType.ANONYMOUS
            }
    }

    fun loginWithPassword(msisdn: String, password: String, rememberMe: Boolean): Completable {
        objectsCache.clearCache(true)
        accountHelper.removeAccount()

        return brandtierAuthRepository.login(msisdn, password)
            .flatMap { btResponse ->
                when (btResponse) {
                    is ResponseState.Failure -> Single.error<ResponseState<BrandtierToken>>(btResponse.throwable)
                    is ResponseState.Success -> storeToken(btResponse.data)
                }
            }
            .flatMapCompletable { response -> handleLoginResponse(response, msisdn) }
            .doOnComplete { onManualLoginComplete(rememberMe, password) }
            .doOnError {
                // Reset "login as anonymous"
                accountHelper.userType = UserType.ANONYMOUS
            }
    }

    fun loginWithBiometrics(): Completable {
        // Bank logins never store a password, so replaying one through the password flow is
        // refused.
        if (accountHelper.userLoginType == UserLoginType.BANK) {
            return Completable.error(
                IllegalStateException("Can't use bank login with biometrics")
            )
        }

        val msisdn = accountHelper.loginMsisdn
        // A missing stored password is sent as an empty string, so the server decides the outcome.
        val password = appSharedPrefs.loginPassword ?: ""
        val rememberMe = appSharedPrefs.loginRememberMe

        return loginWithPassword(msisdn, password, rememberMe)
    }

    companion object {

        private val CLEARABLE_MODEL_NAMES = arrayListOf(
            "BtLorraNexModel",
            "PendingAddOnIdModel"
        )
    }
}
