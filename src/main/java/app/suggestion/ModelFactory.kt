/*
 * Creates the MsisdnSuggestionViewModel with its repository, schedulers, error mapper and language
 * manager.
 */
package app.suggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.language.LanguageManager
import app.rx.AppSchedulers

class ModelFactory(
    private val model: MsisdnSuggestionRepository,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val languageUseCase: LanguageManager
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; every call yields MsisdnSuggestionViewModel, so only ask for that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MsisdnSuggestionViewModel(
            model,
            schedulers,
            errorHandler,
            languageUseCase
        ) as T
}
