/*
 * Holds the saved-number list and the UI language for the suggestion screen. Suggestions come from
 * MsisdnSuggestionRepository as Rx streams and land in a LiveData of SuggestionsState, whose
 * factory maps an empty list to LoadingState. A delete updates that LiveData at once and again
 * when the repository answers. Language lives in a separate StateFlow that follows LanguageManager
 * after each toggle. Subscriptions go into one CompositeDisposable that onCleared disposes.
 */
package app.suggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.ErrorMessageMapper
import app.language.Language
import app.language.LanguageManager
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lv.tele2.app.entities.MsisdnSuggestionEntity

/**
 * With initLoad false, init skips loadSuggestions and the state stays LoadingState until a caller
 * loads.
 */
class MsisdnSuggestionViewModel(
    private val model: MsisdnSuggestionRepository,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val languageUseCase: LanguageManager,
    initLoad: Boolean = true): ViewModel() {

    private val disposables = CompositeDisposable()
    private val _state = MutableLiveData<SuggestionsState>(LoadingState)
    val state: LiveData<SuggestionsState>
        get() = _state
    /**
     * Seeded with the manager's current language, so the first collect already shows the active
     * language.
     */
    private val _stateFlow = MutableStateFlow(languageUseCase.language)
    val stateFlow: StateFlow<Language>
        get() = _stateFlow.asStateFlow()

    init {
        if (initLoad) {
            loadSuggestions()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Flattens the repository's list stream into one list and maps it to a state. A failure
     * becomes SuggestionsStateError carrying the mapped message.
     */
    fun loadSuggestions(){
        model.getAllSuggestions()?.let { o ->
            // flatten the stored list and collect it back into one list
            disposables.add(o
                .flatMapIterable { it }
                .toList()
                .subscribe(
                    {
                        _state.setValue(SuggestionsState.of(it))
                    },
                    {
                        _state.setValue(SuggestionsStateError(
                            it,
                            errorHandler.toErrorMessage(it).message))
                    }
                )
            )
        }
            // A separate getAllSuggestions call decides the fallback: when it returns null, the
            // state is set to LoadingState.
            model.getAllSuggestions() ?: run {
            _state.setValue(LoadingState)
        }
    }

    fun searchMsisdn(msisdn: String){
        // Removes the number from the shown list at once. Example: from [A, B], deleting A gives
        // Success([B]), and deleting B next gives an empty list, so the state becomes
        // LoadingState. A non-success state yields an empty list.
        val attentionList = (_state.value as? SuggestionsStateSuccess)
            ?.suggestions
            ?.filter { it.msisdn != msisdn } ?: emptyList()
        _state.setValue(SuggestionsState.of(attentionList))
        // The repository's answer then replaces the optimistic list, and a failure replaces it
        // with an error state.
        disposables.add(model.removeSuggestionByMsisdn(msisdn)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
            {
                _state.setValue(SuggestionsState.of(it))
            },
            {
                _state.setValue(SuggestionsStateError(
                    it,
                    errorHandler.toErrorMessage(it).message))
            }
        ))
    }

    fun toggleLanguage() {
        // LV switches to RU, and any other language switches to LV.
        val targetLanguage = if (_stateFlow.value == Language.LV) {
            Language.RU
        } else {
            Language.LV
        }
        languageUseCase.applyLanguage(targetLanguage)
        // Reads the language back from the manager, so the flow shows what the manager holds after
        // applyLanguage.
        _stateFlow.value = languageUseCase.language
    }

    sealed class SuggestionsState {
        companion object Factory{
            /**
             * A non-empty list gives Success, and an empty one gives LoadingState.
             */
            fun of(list: List<MsisdnSuggestionEntity>): SuggestionsState{
                return if (list.isNotEmpty()){
                    SuggestionsStateSuccess(list)
                } else {
                   LoadingState
                }
            }
        }
    }

    // also used when there are no suggestions
    object LoadingState: SuggestionsState()
    class SuggestionsStateSuccess(val suggestions: List<MsisdnSuggestionEntity>): SuggestionsState() {
        /**
         * Value equality lets Compose state and LaunchedEffect keys treat two successes with equal
         * lists as unchanged.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuggestionsStateSuccess) return false

            if (suggestions != other.suggestions) return false

            return true
        }

        override fun hashCode(): Int {
            return suggestions.hashCode()
        }

        override fun toString(): String {
            return "SuggestionsStateSuccess(suggestions=$suggestions)"
        }

    }
    /**
     * Equal throwable and message make two errors equal, so the screen does not show the same
     * error twice in a row.
     */
    class SuggestionsStateError(val throwable: Throwable, val message: String): SuggestionsState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuggestionsStateError) return false

            if (throwable != other.throwable) return false
            if (message != other.message) return false

            return true
        }
        override fun hashCode(): Int {
            var result = throwable.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "SuggestionsStateError(throwable=$throwable, message=$message)"
        }
    }
}
