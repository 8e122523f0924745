/*
 * Runs the launcher start-up chain and routes the screen once it ends. The chain runs in order:
 * the auth request, then the update check, then a wait for the view's loading callback. It
 * finishes in routeByUserState on success or in handleError on failure. Every view call goes
 * through the nullable value, so nothing is shown while no view is attached.
 */
package app.auth.request

import app.account.AccountStore
import appupdate.AppUpdateChecker
import biometrics.BiometricLoginPolicy
import app.language.ErrorMessageMapper
import app.mvp.BuildData
import app.mvp.ValueHolder
import app.prefs2.AppPreferences
import io.reactivex.Completable
import lv.tele2.app.entities.enums.UserType
import lv.tele2.app.language.TranslationsSyncException
import lv.tele2.app.networking.exceptions.NoNetworkException
import lv.tele2.app.networking.exceptions.ServerException
import javax.net.ssl.SSLException

/**
 * Presenter for the launcher screen.
 */
class LauncherPresenter(
    errorHandler: ErrorMessageMapper,
    private val launcherUseCase: AuthRequestBuilder,
    private val accountHelper: AccountStore,
    private val appSharedPrefs: AppPreferences,
    private val updateChecker: AppUpdateChecker,
    private val biometricUseCase: BiometricLoginPolicy,
    private val buildData: BuildData
): ValueHolder<LoadingScreen>(errorHandler) {

    /**
     * SSL and translation-sync errors show the mapped message, no network shows the empty state,
     * and a server error only hides the spinner. Any other error still routes by user state, as on
     * success.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is SSLException -> value?.showMessage(handler.toErrorMessage(error).message)
            is NoNetworkException -> value?.showEmptyState()
            is TranslationsSyncException -> value?.showMessage(handler.toErrorMessage(error).message)
            is ServerException -> value?.hideSpinner()
            else -> routeByUserState()
        }
    }

    /**
     * Each call starts a new chain and adds one more subscription to disposables.
     */
    fun refresh() {
        loadLauncherState()
    }

    /**
     * Content is shown on subscribe, before the request runs. defaultIfEmpty(false) treats an
     * empty update check as no update, so the chain goes on to the loading wait.
     */
    fun loadLauncherState() {

        // Launcher request, then the update check, then wait until the view has finished loading
        val subscription = launcherUseCase
            .createRequest()
            .andThen(
                updateChecker
                    .checkIfUpdateNeeded()
                    .defaultIfEmpty(false)
                    .doOnSuccess { updateNeeded ->
                        if (updateNeeded) value?.hideContent()
                    }
                    .ignoreElement()
                )
                    .andThen(Completable.create { emitter ->
                        value?.setLoadingState {
                            // With no view attached, setLoadingState is never called, so
                            // emitter.onComplete() never runs.
                            emitter.onComplete()
                        }
                    })
            .doOnSubscribe { value?.showContent() }
            .subscribe({ routeByUserState() }, ::handleError)

        disposables.add(subscription)
    }


    /**
     * A logged-in user without biometrics gets the retry view and onboarding is marked skipped. A
     * logged-in user with biometrics goes to bio auth. Every other user type gets hideRetry until
     * onboarding is skipped, and the spinner after that.
     */
    private fun routeByUserState() {
        if(accountHelper.userType == UserType.LOGGED_IN && !biometricUseCase.isEnabled()) {
            value?.showRetry()
            // Once this is set, later routing for a user who is not logged in takes the
            // showSpinner branch.
            appSharedPrefs.onboardingSkipped = true
        }
        else if(accountHelper.userType == UserType.LOGGED_IN && biometricUseCase.isEnabled()) {
            value?.openBioAuth()
        }
        else {
            if (!appSharedPrefs.onboardingSkipped) value?.hideRetry()
            else value?.showSpinner()
        }
    }
}
