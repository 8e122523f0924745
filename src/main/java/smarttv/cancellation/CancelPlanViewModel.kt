/*
 * Runs a plan cancellation through the plan manager and exposes its progress as LiveData. Each
 * cancelPlan call moves the state to Loading and then to Idle or an error, and its subscription
 * joins a composite that onCleared disposes.
 */
package smarttv.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager
import disposables.CompositeDisposable

class CancelPlanViewModel (
    private val useCase: SmartTvPlanManager,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModel() {

    /**
     * Holds no value until the first cancelPlan subscribes; callers only get the read-only view
     * from getState.
     */
    private val state = MutableLiveData<CancelState>()
    private val disposables = CompositeDisposable()

    fun getState(): LiveData<CancelState> = state

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun cancelPlan(planId: String) {
        val disposable = useCase.cancelPlanById(planId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                // Assigned through value rather than postValue, which LiveData allows only on the
                // main thread, so cancelPlan and the observe scheduler need to run there.
                state.value = Loading
            }.subscribe({
                state.value = Idle
            }, {
                // Keeps the original throwable next to the message the mapper derives from it, so
                // observers can use either.
                val error = CancelStateError(it, errorHandler.toErrorMessage(it).message)
                state.value = error
            })

        disposables.add(disposable)
    }

    sealed class CancelState
    object Idle : CancelState()
    object Loading : CancelState()
    data class CancelStateError(val error: Throwable, val message: String) : CancelState()
}
