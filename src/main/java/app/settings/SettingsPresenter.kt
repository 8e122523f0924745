/*
 * Drives the settings screen. When the view is initialised it sets the owner flag, starts
 * background syncs and asks for permissions. It reacts to bus events by showing permission
 * prompts, hiding the loading state or logging the user out. All subscriptions go into the base
 * holder's disposables, and every view call goes through the nullable value, so calls made with no
 * view attached do nothing.
 */
package app.settings

import settings.SettingsView
import app.account.AccountStore
import android.os.Build
import biometrics.BiometricLoginPolicy
import app.language.ErrorMessageMapper
import app.events.AppEvents
import app.events.LogoutEvent
import app.events.LogoutType
import app.events.StoragePermissionRequest
import app.fcm.FcmTokenManager
import lv.tele2.app.networking.exceptions.MaintenanceException
import lv.tele2.app.utils.RxBus
import app.mvp.BuildData
import app.mvp.ValueHolder
import app.events2.EventSubscriptions
import app.rx.AppSchedulers
import app.accounts.SyncManager
import timber.log.Timber

class SettingsPresenter(

    errorHandler: ErrorMessageMapper,

    private val accountHelper: AccountStore,

    private val syncUseCase: SyncManager,

    private val biometricAuthUseCase: BiometricLoginPolicy,

    private val schedulers: AppSchedulers,

    private val buildData: BuildData,

    private val firebaseRegistrar: FcmTokenManager

    ) : ValueHolder<SettingsView>(errorHandler) {

    /**
     * Sync errors are only logged, and success needs no view update.
     */
    private fun subscribeToSyncUpdates() {
        disposables.add(
                syncUseCase.syncPlansAndCores()
                        .subscribe(
                                { },
                                { Timber.d(it) }
                        )
        )
    }

    private fun subscribeToSyncResults() {
        disposables.add(
                syncUseCase.onAppStart()
                        .subscribe(
                                { },
                                { Timber.d(it) })
        )
    }

    /**
     * The prompt appears only when the biometric login policy reports that it is enabled.
     */
    fun showBiometricPrompt() {
        if (biometricAuthUseCase.isEnabled())
            value?.showBiometricPrompt()
    }

    fun showLoading() {
        value?.showLoading()
    }

    fun initView() {
        val long = accountHelper.isOwner()
        value?.setOwner(long)

        // Each refresh event starts a new app-start sync, and that subscription is also kept in
        // disposables.
        disposables.add(EventSubscriptions.subscribeToRefresh({
            subscribeToSyncResults()
        }))

        subscribeToSyncUpdates()

        // Request notification permission on Android 13+ (API 33)
        if (buildData.sdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
            value?.requestNotificationPermission()
        }

        firebaseRegistrar.ensureTokenRegistered()
    }

    /**
     * Events of any other type are ignored.
     */
    fun onEvent(`object`: Any) {
        when(`object`){
            is StoragePermissionRequest -> {
                value?.requestStoragePermission(`object`.permission)
            }
            is AppEvents -> {
                value?.hideLoading()
            }
            // A log-out (drawer, deleted account, lost session) drops the stored account and
            // starts the app again from the launcher.
            is LogoutEvent -> {
                accountHelper.removeAccount()
                value?.openLauncher()
            }
        }

    }

    fun retryFirebaseRegistration() {
        firebaseRegistrar.ensureTokenRegistered()
    }

    fun refreshAccountData() {
        // Without both accounts, a logout with AUTH_EXCEPTION is posted on the bus and nothing is
        // loaded.
        if (!accountHelper.hasBothAccounts()) {
            RxBus.instance.post(LogoutEvent(LogoutType.AUTH_EXCEPTION))
            return
        }

        // The account load runs on the subscribe scheduler and reports back on the observe
        // scheduler. Its errors are only logged and do not touch the loading state.
        disposables.add(syncUseCase.loadBtAccounts()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe({
                }, {
                    Timber.d(it)
                })
        )

        syncUseCase.syncMobileInsurance()

        disposables.add(syncUseCase.checkNetworkAvailability()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                        { value?.hideLoading() },
                        {
                            // A maintenance error only ends the loading state and shows no error
                            // message. Any other error is shown with an empty extra text.
                            if (it is MaintenanceException)
                                value?.hideLoading()
                            else value?.showError(it, "")
                        }
                ))
        // Shown after the requests are subscribed. It is hidden once the status check passes, by an
        // AppEvents event in onEvent or by a maintenance error.
        value?.showLoading()
    }
}
