/*
 * Drives the eSIM order screen: it loads the customer's contact email into `ViewState`, orders an
 * eSIM for the active number with an email, and reports the result as a one-shot `ViewEffect`.
 * Both RxJava streams run on the schedulers from `AppSchedulers`, and their subscriptions are
 * collected so `onCleared` can cancel them. `load` also registers `observer` as the preparation
 * interactor's listener, and `onCleared` clears that registration.
 */
package lv.tele2.app.ui.simcard

import app.account.AccountStore
import androidx.lifecycle.viewModelScope
import app.contact.BtContactInfoRepository
import io.reactivex.CompletableObserver
import disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor
import app.sim.SimOrderRepository
import timber.log.Timber

class ESimOrderViewModel(
    private val customerInfoModel: BtContactInfoRepository,
    private val eSimRepository: SimOrderRepository,
    private val simPrepareRepository: PrepareSimInteractor,
    private val accountHelper: AccountStore,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
) : BaseViewModel<ESimOrderViewModel.ViewState, ESimOrderViewModel.ViewEffect>() {

    /**
     * An empty `email` means no address is known, whether none was stored or the fetch failed.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val email: String = "",
    )

    sealed class ViewEffect
    /**
     * Emitted after a successful order; it carries no data.
     */
    object ViewEffectNone : ViewEffect()
    /**
     * Keeps the raw throwable next to the user-facing text produced by `ErrorMessageMapper`.
     */
    data class ViewEffectError(val throwable: Throwable, val message: String) : ViewEffect()

    /**
     * Holds the subscriptions from `load` and `submitEmail`. `clear` disposes them but leaves the
     * container usable.
     */
    private val compositeDisposable = CompositeDisposable()

    // Clears the loading flag once SIM preparation finishes, successfully or not.
    private val observer = object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() = setState { copy(isLoading = false) }
        override fun onError(e: Throwable) {
            setState { copy(isLoading = false) }
            Timber.w(e)
        }
    }

    /**
     * This block comes after the property initializers, so `compositeDisposable` and `observer`
     * already exist when `load` runs.
     */
    init {
        load()
    }

    override fun createInitialState(): ViewState = ViewState(isLoading = false)

    /**
     * Setting `listener` to null drops the interactor's reference to `observer`, which calls
     * `setState` on this view model.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        simPrepareRepository.listener = null
    }

    /**
     * The coroutine only starts an Rx subscription and returns its Job. `firstOrError` takes the
     * first emission, and a stream that completes empty goes to the error branch. Neither branch
     * clears `isLoading`.
     */
    fun load() = viewModelScope.launch {
        customerInfoModel
            .fetchData()
            .firstOrError()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { setState { copy(isLoading = true) } }
            .subscribe({
                // A null `contactEmail` becomes "".
                setState { copy(email = it.contactEmail.orEmpty()) }
            }, {
                setState { copy(email = "") }
                Timber.w(it)
            }).also { compositeDisposable.add(it) }
        // Every call to `load` assigns the same `observer` again.
        simPrepareRepository.listener = observer
    }

    /**
     * Reads the active MSISDN when called. `doFinally` runs after the success or error callback,
     * so the effect is emitted before `isLoading` turns false. It also runs if the subscription is
     * disposed.
     */
    fun submitEmail(email: String) {
        eSimRepository.orderEsim(accountHelper.getActiveMsisdn(), email)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { setState { copy(isLoading = true) } }
            .doFinally { setState { copy(isLoading = false) } }
            .subscribe({
                emitEffect { ViewEffectNone }
            }, {
                emitEffect { ViewEffectError(it, errorHandler.toErrorMessage(it).message) }
            }).also { compositeDisposable.add(it) }

    }


}
