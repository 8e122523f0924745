/*
 * Supplies the Android ViewModelProvider with a LoginViewModel built from the dependencies the
 * factory is constructed with. Each dependency is passed through by name, unchanged, so the
 * factory's constructor mirrors the view model's.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bank.BankListUseCase
import app.events2.PerformanceTracer
import app.language.ErrorMessageMapper
import app.language.LanguageManager
import app.prefs2.AppPreferences
import app.rx.AppSchedulers
import app.suggestion.MsisdnSuggestionRepository

class LoginViewModelFactory(
    private val errorHandler: ErrorMessageMapper,
    private val msisdnModel: MsisdnSuggestionRepository,
    private val bankListUseCase: BankListUseCase,
    private val perfTracesManager: PerformanceTracer,
    private val languageUseCase: LanguageManager,
    private val prefs: AppPreferences,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a new LoginViewModel, cast unchecked to T; whether that
     * instance is reused across calls is up to the ViewModelProvider holding this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            errorHandler = errorHandler,
            msisdnModel = msisdnModel,
            bankListUseCase = bankListUseCase,
            perfTracesManager = perfTracesManager,
            languageUseCase = languageUseCase,
            prefs = prefs,
            schedulers = schedulers
        ) as T
    }
}
