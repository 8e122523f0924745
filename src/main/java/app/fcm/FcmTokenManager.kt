/*
 * Keeps the backend's copy of the push token in step with the device. A token is fetched or passed
 * in, then registered through the repository together with the current notification permission,
 * and the token from the response is saved in the account store. Unregistering tells the server
 * first and only then deletes the local Firebase token. All three flows share one disposable, so
 * starting any flow cancels the one still running, and any failure clears the stored token.
 */
package app.fcm

import android.content.Context
import app.account.AccountStore
import app.prefs2.AppPreferences
import app.repository.FcmTokenRepository
import app.rx.AppSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

class FcmTokenManager(
    private val context: Context,
    private val accountHelper: AccountStore,
    private val firebaseRepository: FcmTokenRepository,
    private val firebaseInteractor: FcmTokenInteractor,
    private val schedulerProvider: AppSchedulers,
    private val appPrefs: AppPreferences
) {

    private var disposable: Disposable? = null

    /**
     * Records the version marker and permission state that ensureTokenRegistered compares against,
     * so later checks skip re-registration until one of them changes.
     */
    private fun storeVersionInfo() {
        appPrefs.setSyncedNotificationVersion("2.30.0")
        appPrefs.setSyncedNotificationPermission(NotificationChecker.areNotificationsEnabled(context))
    }

    fun unregisterFCMToken() {
        val fcmToken = accountHelper.fcmToken

        // With an empty token no server call is made, but the stored value is still cleared.
        if (fcmToken.isEmpty()) {
            Timber.tag(TAG).w("Ignore fcmToken unregister. Token is empty!")
            accountHelper.clearFcmToken()
            return
        }

        disposable?.dispose()
        disposable = firebaseRepository.unregisterToken(fcmToken)
            .flatMapCompletable { firebaseInteractor.deleteToken(AppSchedulers.backgroundScheduler) } // First unregister, after delete old token
            .subscribeOn(AppSchedulers.backgroundScheduler)
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                {
                    Timber.tag(TAG).d("Success unregister fcmToken")
                    accountHelper.clearFcmToken()
                },
                { e ->
                    Timber.tag(TAG).w(e, "unregisterFCMToken():Error unregister fcmToken")
                    // The stored token is dropped even when the server call or the local delete
                    // fails.
                    accountHelper.clearFcmToken()
                }
            )
    }

    fun ensureTokenRegistered() {
        // Example: permission was true when last synced and the user has since disabled
        // notifications, so the values differ and a fresh token is registered with the new state.
        if (NotificationChecker.areNotificationsEnabled(context) != appPrefs.syncedNotificationPermission ||
            appPrefs.getSyncedNotificationVersion() != "2.30.0"
        ) {
            registerNewestToken()
        }
    }

    fun registerFCMToken(fcmToken: String) {
        if (fcmToken.isEmpty()) {
            Timber.tag(TAG).w("registerFCMToken(fcmToken):fcmToken is empty!")
            accountHelper.clearFcmToken()
            return
        }

        disposable?.dispose()
        disposable = firebaseRepository.registerToken(fcmToken, NotificationChecker.areNotificationsEnabled(context))
            .subscribeOn(AppSchedulers.backgroundScheduler)
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { response ->
                    Timber.tag(TAG).d("Success register fcmToken")
                    storeVersionInfo()
                    // The token from the server response is stored, not the argument passed in.
                    accountHelper.fcmToken = response.fcmToken
                },
                { e ->
                    Timber.tag(TAG).w(e, "registerFCMToken(fcmToken):Error register fcmToken")
                    accountHelper.clearFcmToken()
                }
            )
    }

    fun registerNewestToken() {
        disposable?.dispose()
        // defer postpones the token request until subscription, so it starts on the background
        // scheduler rather than the calling thread.
        disposable = Single.defer { firebaseInteractor.fetchToken(AppSchedulers.backgroundScheduler) }
            .doOnSuccess {
                // An empty token becomes an error, skipping registration and reaching the handler
                // that clears the stored token.
                if (it.isEmpty()) {
                    throw IllegalArgumentException("fcmToken is empty!")
                }
            }
            .flatMap { firebaseRepository.registerToken(it, NotificationChecker.areNotificationsEnabled(context)) }
            .subscribeOn(AppSchedulers.backgroundScheduler)
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { response ->
                    Timber.tag(TAG).d("Success register fcmToken")
                    storeVersionInfo()
                    accountHelper.fcmToken = response.fcmToken
                },
                { e ->
                    Timber.tag(TAG).w(e, "registerNewestToken():Error register fcmToken")
                    accountHelper.clearFcmToken()
                }
            )
    }

    companion object {
        private val TAG: String? = FcmTokenManager::class.simpleName
    }
}
