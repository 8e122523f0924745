/*
 * Handles account selection, user reloads and clearing the stored login, all as RxJava streams.
 * setActiveAccount fetches the account list and passes it to MsisdnAccountMatcher. The matcher
 * picks the single account holding the msisdn, writes the msisdns and account number into
 * accountHelper, then saves the user. With fullReload set, load refreshes the user and clears the
 * cache before refetching, and falls back to anonymous on failure. deleteAccount clears the cache,
 * removes the msisdn suggestion, then blanks the login msisdn and password.
 */
package app.accounts

import app.account.AccountStore
import app.account.model.ActiveAccountModel
import app.account.model.BrandtierLorraNexModel
import app.prefs2.AppPreferences
import app.repository.BrandtierAuthRepository
import app.rx.AppSchedulers
import app.suggestion.MsisdnSuggestionRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import lv.tele2.app.entities.BrandtierAccount
import lv.tele2.app.entities.BrandtierUser
import lv.tele2.app.entities.enums.UserType
import timber.log.Timber

class AccountManager2(
    private val accountsModel: BrandtierLorraNexModel,
    private val activeAccountModel: ActiveAccountModel,
    private val accountHelper: AccountStore,
    private val authRepository: BrandtierAuthRepository,
    private val msisdnSuggestionModel: MsisdnSuggestionRepository,
    private val sharedPrefs: AppPreferences,
    private val schedulers: AppSchedulers
) {

    /**
     * The one live observeActiveAccount subscription, replaced on each call.
     */
    private var subscription: Disposable? = null

    /**
     * Runs when getUser fails in load: it restarts the observe cycle, then marks the user
     * anonymous.
     */
    private fun resetToAnonymous() {
        observeActiveAccount()
        accountHelper.userType = UserType.ANONYMOUS
    }

    fun setActiveAccount(
        accountNo: String,
        msisdn: String
    ): Single<BrandtierUser> {
        return Single.fromObservable(accountsModel.fetchData())
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .flatMap(MsisdnAccountMatcher(msisdn)::invoke)
    }

    fun observeActiveAccount() {
        // Disposing first keeps at most one zip subscription alive across repeated calls.
        subscription?.dispose()
        subscription = Single.zip(
            activeAccountModel.isActiveAccountAvailable(),
            Single.fromObservable(accountsModel.removeFromCache()),
            BiFunction<Boolean, Boolean, Unit> { _, _ -> }
        ).subscribe({}, { Timber.d(it) })
    }

    fun deleteAccount(): Completable {
        // defer reads loginMsisdn only after cache removal completes, not when deleteAccount is
        // called.
        return accountsModel.removeFromCache().ignoreElements().andThen(Completable.defer { deleteActiveAccount() })
    }

    private fun deleteActiveAccount(): CompletableSource {
        return msisdnSuggestionModel.removeSuggestionByMsisdn(accountHelper.loginMsisdn)
            .ignoreElements()
            .doOnComplete { clearActiveAccount() }
    }

    private fun clearActiveAccount() {
        // Runs only after the suggestion removal completes, so that removal still gets the old
        // msisdn.
        accountHelper.loginMsisdn = ""
        sharedPrefs.loginPassword = null
    }

    fun load(fullReload: Boolean): Single<List<BrandtierAccount>> {
        return if (fullReload) {
            authRepository.getUser()
                .doOnError { resetToAnonymous() }
                .onErrorResumeNext(Single.error(Throwable()))
                .flatMap { activeAccountModel.saveUser(it) }
                .flatMap { Single.fromObservable(accountsModel.removeFromCache()) }
                .flatMap { Single.fromObservable(accountsModel.fetchData()) }
        } else {
            Single.fromObservable(accountsModel.fetchData())
        }
    }

    private inner class MsisdnAccountMatcher(private val msisdn: String) :
        (List<BrandtierAccount>) -> Single<BrandtierUser> {

        override fun invoke(accounts: List<BrandtierAccount>): Single<BrandtierUser> {
            // Exactly one account must list the msisdn; if none or two accounts list it,
            // singleOrNull gives null and the result is an error.
            val account = accounts.singleOrNull { it.msisdns.map { it.msisdn }.contains(msisdn) }
            // This is also null if the account lists the same msisdn twice.
            val alias = account?.msisdns?.singleOrNull { it.msisdn == msisdn }?.msisdn

            return if (account == null || alias == null) {
                Single.error(Throwable("failed to set ActiveAccount"))
            } else {
                Timber.d("Set active account: ${account.accountNo}, msisdn: $msisdn")

                // Switching to another account also replaces the login msisdn
                if (accountHelper.accountNumber != account.accountNo.toString()) {
                    accountHelper.loginMsisdn = alias
                }

                accountHelper.activeMsisdn = alias
                accountHelper.accountNumber = account.accountNo.toString()

                // A non-numeric msisdn, or one outside Int range, makes toInt throw inside
                // flatMap, which fails the Single.
                activeAccountModel.saveUser(BrandtierUser(account.accountNo, alias.toInt()))
            }
        }
    }
}
