/*
 * Backs the network-security notification settings screen. loadSettings fetches the settings into
 * a StateFlow of ScreenState, and the two update methods save alert or report settings through the
 * interactor. Each save reports its progress twice: as a ScreenState, and as a SaveState in
 * LiveData. Each request subscribes on the subscribe scheduler and delivers on the observe
 * scheduler. Every subscription joins one CompositeDisposable, which is disposed when the
 * ViewModel is cleared. A save first puts the screen into loading, then shows the returned
 * settings or restores the state captured before the call.
 */
package app.torderia.notifications

import disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.torderia.NetSecurityAlertSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityNotificationSettings
import lv.tele2.app.entities.torderia.NetSecurityReportSettingsResponse

class NetSecuritySettingsViewModel(
    private val useCase: NetSecurityInteractor,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    shouldLoad: Boolean = true
) : ViewModel() {

    /**
     * Starts in loading, so the screen shows progress until the first result arrives, even when
     * the constructor skips loading.
     */
    private val stateFlow = MutableStateFlow<ScreenState>(ScreenStateLoading)

    private val saveState = MutableLiveData<SaveState>()

    private val disposables = CompositeDisposable()

    init {
        // With shouldLoad false nothing is requested, and state stays at ScreenStateLoading until
        // loadSettings is called.
        if (shouldLoad) {
            loadSettings()
        }
    }

    /**
     * Exposes a read-only view, so collectors cannot set the state themselves.
     */
    val state: StateFlow<ScreenState>
        get() = stateFlow.asStateFlow()

    val saveStateLiveData: LiveData<SaveState>
        get() = saveState

    override fun onCleared() {
        super.onCleared()
        // Disposing drops pending requests, so their callbacks no longer write to the state
        // holders after the ViewModel is cleared.
        disposables.dispose()
    }

    /**
     * Sets state to the loaded settings or to an error with the mapped message; repeated calls
     * start parallel requests, and whichever callback runs last decides the state.
     */
    fun loadSettings() {
        val disposable = useCase.getNotificationSettings()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                { settings ->
                    stateFlow.value = ScreenStateSuccess(settings)
                },
                { error ->
                    stateFlow.value = ScreenStateError(error, errorHandler.toErrorMessage(error).message)
                }
            )
        disposables.add(disposable)
    }

    /**
     * On failure saveState reports the error and stateFlow returns to the state it held before
     * the save.
     */
    fun updateAlertSettings(settings: NetSecurityAlertSettingsResponse) {
        // Captured before subscribing, so a failed save restores what the screen showed at call
        // time, which may itself be loading or an error.
        val previousState = stateFlow.value
        val disposable = useCase.setAlertSettings(settings)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                stateFlow.value = ScreenStateLoading
                saveState.value = SaveStateLoading
            }
            .subscribe(
                { updatedSettings ->
                    saveState.value = SaveStateSuccess
                    stateFlow.value = ScreenStateSuccess(updatedSettings)
                    stateFlow.value = ScreenStateSuccess(updatedSettings)
                },
                { throwable ->
                    stateFlow.value = previousState
                    saveState.value = SettingsSaveStateError(throwable, errorHandler.toErrorMessage(throwable).message)
                }
            )
        disposables.add(disposable)
    }

    fun updateReportSettings(settings: NetSecurityReportSettingsResponse) {
        // Uses the same capture-and-restore pattern as updateAlertSettings, here for report
        // settings.
        val previousState = stateFlow.value
        val disposable = useCase.setReportSettings(settings)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                stateFlow.value = ScreenStateLoading
                saveState.value = SaveStateLoading
            }
            .subscribe(
                { updatedSettings ->
                    saveState.value = SaveStateSuccess
                    // The whole screen state becomes what the interactor returned, not the
                    // argument passed in.
                    stateFlow.value = ScreenStateSuccess(updatedSettings)
                },
                { throwable ->
                    stateFlow.value = previousState
                    saveState.value = SettingsSaveStateError(throwable, errorHandler.toErrorMessage(throwable).message)
                }
            )
        disposables.add(disposable)
    }

    /**
     * The screen holds exactly one of these: loading, loaded settings, or a load error with its
     * display message.
     */
    sealed class ScreenState

    object ScreenStateLoading : ScreenState()

    data class ScreenStateSuccess(
        val settings: NetSecurityNotificationSettings
    ) : ScreenState()

    data class ScreenStateError(
        val throwable: Throwable,
        val message: String
    ) : ScreenState()

    /**
     * Kept apart from ScreenState, so a failed save can be signalled while the screen shows the
     * restored state.
     */
    sealed class SaveState

    object SaveStateLoading : SaveState()

    object SaveStateSuccess : SaveState()

    data class SettingsSaveStateError(
        val throwable: Throwable,
        val message: String
    ) : SaveState()
}
