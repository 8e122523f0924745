/*
 * Keeps the login screen state and emits one-shot error effects through BaseViewModel's setState
 * and emitEffect. loadData first copies the stored language into the state. It then starts two
 * independent subscriptions. Saved number suggestions decide the manual login type, and the bank
 * list drives the list and loading flag. toggleLanguage flips between LV and RU, both in the
 * language manager and in the state. Subscriptions go into one CompositeDisposable that onCleared
 * disposes.
 */
package app.login

import app.bank.BankListUseCase
import app.events2.PerformanceTracer
import app.language.ErrorMessageMapper
import app.language.Language
import app.language.LanguageManager
import app.mvp.BaseViewModel
import app.prefs2.AppPreferences
import app.rx.AppSchedulers
import app.suggestion.MsisdnSuggestionRepository
import io.reactivex.disposables.CompositeDisposable
import auth.external.ExternalAuthItem

class LoginViewModel(
    private val errorHandler: ErrorMessageMapper,
    private val msisdnModel: MsisdnSuggestionRepository,
    private val bankListUseCase: BankListUseCase,
    private val perfTracesManager: PerformanceTracer,
    private val languageUseCase: LanguageManager,
    private val prefs: AppPreferences,
    private val schedulers: AppSchedulers
) : BaseViewModel<LoginViewModel.ViewState, LoginViewModel.ViewEffect>() {
    /**
     * Starts on LV until loadData reads the stored language; isLoading is already true by the
     * ViewState default, so the loading state shows before any subscription starts.
     */
    override fun createInitialState() =
        ViewState(
            currentLanguage = Language.LV
        )

    /**
     * Holds the subscriptions started by loadData so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    fun startLoginTrace() {
        perfTracesManager.startTrace("login_trace")
    }

    // Switches between Latvian and Russian
    fun toggleLanguage() {
        val current = prefs.getLanguage()
        // Reads the stored preference rather than the state; any value other than LV maps to LV,
        // and LV maps to RU.
        val target = if (current == Language.LV) Language.RU else Language.LV
        languageUseCase.applyLanguage(target)
        setState { copy(currentLanguage = target) }
    }

    fun loadData() {
        setState { copy(currentLanguage = prefs.getLanguage()) }
        // When getAllSuggestions returns null nothing subscribes and manualLoginType keeps its
        // LOGIN_AND_PASSWORD default; an empty completion becomes an empty list via
        // defaultIfEmpty, which also yields LOGIN_AND_PASSWORD.
        msisdnModel.getAllSuggestions()?.let { msisdnSuggestions ->
            disposables.add(msisdnSuggestions
                .subscribeOn(schedulers.subscribeScheduler())
                .defaultIfEmpty(emptyList())
                .observeOn(schedulers.observeScheduler())
                .subscribe({ msisdnList ->
                    // With fewer than two saved numbers the user logs in manually
                    val manualLoginType =
                        if (msisdnList.size < 2) LoginType.LOGIN_AND_PASSWORD else LoginType.EXISTING_NUMBERS
                    // For example, one saved number gives LOGIN_AND_PASSWORD, three give
                    // EXISTING_NUMBERS.
                    setState { copy(manualLoginType = manualLoginType) }
                }, {
                    // Any error in the suggestions stream falls back to manual login and password
                    // entry.
                    setState { copy(manualLoginType = LoginType.LOGIN_AND_PASSWORD) }
                })
            )
        }

        // doOnSubscribe raises isLoading, and doAfterTerminate lowers it after either success or
        // error.
        disposables.add(
            bankListUseCase.getBankList()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { setState { copy(isLoading = true) } }
                .doAfterTerminate { clearLoadingState() }
                .subscribe({ bankItems ->
                    setState { copy(bankList = bankItems)  }
                },
                    { e ->
                        setState { copy(isLoading = false) }
                        // Keeps the original throwable and uses the mapped message, or an empty
                        // string when the mapper's message is null.
                        emitEffect { ViewEffect.ViewEffectError(e, errorHandler.toErrorMessage(e).message ?: "") }
                    }
                )
        )
    }

    /**
     * Called from doAfterTerminate once the bank list stream ends either way.
     */
    private fun clearLoadingState() {
        setState { copy(isLoading = false) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * currentLanguage has no default, so every construction, including the initial state, must
     * supply it.
     */
    data class ViewState(
        val bankList: List<ExternalAuthItem> = emptyList(),
        val manualLoginType: LoginType = LoginType.LOGIN_AND_PASSWORD,
        val isLoading: Boolean = true,
        val currentLanguage: Language,
    )

    /**
     * One-shot events for the view, separate from the persistent ViewState.
     */
    sealed class ViewEffect {
        data class ViewEffectError(val error: Throwable, val message: String) : ViewEffect()
    }
}
