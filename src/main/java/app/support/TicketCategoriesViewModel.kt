/*
 * Loads support ticket categories and publishes each phase as a CategoriesState through LiveData.
 * A load sets LoadingState when subscribed, then Success with the response or Error with the
 * throwable and its mapped message. With the default loadOnInit the load starts at construction,
 * and onCleared drops any pending load.
 */
package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import lv.tele2.app.entities.customersupport.TicketCategoriesItem
import support.SupportTicketsModel

class TicketCategoriesViewModel(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val loadOnInit: Boolean = true
) : ViewModel() {

    private val state = MutableLiveData<CategoriesState>()
    private val disposables = CompositeDisposable()

    init {
        // Passing false lets the caller start the first load itself.
        if (loadOnInit) {
            loadCategories()
        }
    }

    /**
     * Exposed read-only so only this view model changes the state.
     */
    fun getState(): LiveData<CategoriesState> = state

    fun loadCategories() {
        // Each call adds a new subscription and does not cancel earlier ones, so overlapping loads
        // can each set the state.
        disposables.add(
            useCase.getTicketCategories()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { state.value = CategoriesState.LoadingState
                }
                .subscribe(
                    { response -> state.value = CategoriesState.Success(response) },
                    { throwable ->
                        state.value = CategoriesState.Error(throwable, errorHandler.toErrorMessage(throwable).message)
                    }
                )
        )
    }

    /**
     * Clearing before super stops pending results from setting state after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    //region web-state
    sealed class CategoriesState {
        object LoadingState : CategoriesState()
        data class Success(val categories: TicketCategoriesItem) : CategoriesState()
        data class Error(val throwable: Throwable, val message: String) : CategoriesState()
    }
    //endregion
}
