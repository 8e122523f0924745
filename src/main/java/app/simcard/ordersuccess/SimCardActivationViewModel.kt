/*
 * Drives SIM activation. submitCode sends the code to the repository, sets isLoading while the
 * request runs, and emits Idle on success or a ViewEffectError with a generic message on failure.
 * The view model also registers itself as listener on the prepare interactor, and that listener's
 * completion or error clears isLoading. Activation subscriptions are added to disposables, which
 * onCleared disposes.
 */
package app.simcard.ordersuccess

import io.reactivex.CompletableObserver
import com.npdconcept.android.tele2.postpaid.R
import disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor
import app.sim.SimOrderRepository
import timber.log.Timber

class SimCardActivationViewModel(
    private val simCardRepository: SimOrderRepository,
    private val simPrepareRepository: PrepareSimInteractor,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
) : BaseViewModel<ViewState, ViewEffect>() {

    private val disposables = CompositeDisposable()

    /**
     * The state starts as loading, and only a finished activation or a prepare callback clears the
     * flag.
     */
    override fun createInitialState() = ViewState(isLoading = true)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun submitCode(code: String) {
        disposables.add(
            simCardRepository
                .activateSim(code)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { setState { copy(isLoading = true) } }
                .doFinally { setState { copy(isLoading = false) } }
                .subscribe(
                    {
                        emitEffect {
                            Idle
                        }
                    },
                    {
                        emitEffect {
                            ViewEffectError(it, R.string.error_message_generic)
                        }
                    }
                )
        )
    }

    private val simPrepareCallback = object : CompletableObserver {

        override fun onSubscribe(d: Disposable) {
        }

        override fun onComplete() {
            setState { copy(isLoading = false) }
        }

        // An error is only logged and stops loading; no error effect is emitted.
        override fun onError(e: Throwable) {
            setState { copy(isLoading = false) }
            Timber.w(e)
        }
    }

    // Runs after simPrepareCallback has been initialized.
    init {
        simPrepareRepository.listener = simPrepareCallback
    }
}
