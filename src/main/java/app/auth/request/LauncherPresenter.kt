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
     * SSL and translation-sync errors show a mapped message, no network shows the empty state, and
     * server errors only hide the spinner. Any other error takes the same routing as success.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is SSLException -> value?.showMessage(errorHandler.toErrorMessage(error).text())
            is NoNetworkException -> value?.showEmptyState()
            is TranslationsSyncException -> value?.showMessage(errorHandler.toErrorMessage(error).text())
            is ServerException -> value?.hideSpinner()
            else -> routeByUserState()
        }
    }

    fun refresh() {
        loadLauncherState()
    }

    fun loadLauncherState() {

        // Launcher request, then the update check, then wait until the view has finished loading
        val subscription = launcherUseCase
            .createRequest()
            .d(
                updateChecker
                    .checkIfUpdateNeeded2()
                    .c(false)
                    .e { updateNeeded ->
                        if (updateNeeded) value?.hideContent()
                    }
                    .n()
                )
                    .d(Completable.j { emitter ->
                        value?.setLoadingState {
                            // With no view attached, setLoadingState is never called, so
                            // emitter.a() never runs.
                            emitter.a()
                        }
                    })
            .r { value?.showContent() }
            .E({ routeByUserState() }, ::handleError)

        disposables.b(subscription)
    }


    private fun routeByUserState() {
        // A logged-in user without biometrics gets the retry view and onboardingSkipped is set to
        // true, so later non-logged-in routing shows the spinner instead of calling hideRetry.
        if(accountHelper.userType == UserType.LOGGED_IN && !biometricUseCase.isEnabled()) {
            value?.showRetry()
            appSharedPrefs.onboardingSkipped = true
        }
        else if(accountHelper.userType == UserType.LOGGED_IN && biometricUseCase.isEnabled()) {
            // Logged in with biometrics enabled: the biometric prompt is shown and the prefs are
            // left unchanged.
            value?.showBiometricsPrompt()
        }
        else {
            if (!appSharedPrefs.onboardingSkipped) value?.hideRetry()
            else value?.showSpinner()
        }
    }
}
