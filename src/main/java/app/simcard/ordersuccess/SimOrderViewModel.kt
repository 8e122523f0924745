/*
 * Holds and updates the state of the SIM order success screen. Building the model sets whether SIM
 * activation is visible, starts the SIM info load and asks the interactor to prepare the SIM. The
 * load result is copied into ViewData through setState. onCleared stops both the interactor's work
 * and this model's subscriptions.
 */
package app.simcard.ordersuccess

import app.account.AccountStore
import app.language.ErrorMessageMapper
import app.mvp.BaseViewModel
import app.rx.AppSchedulers
import app.sim.PrepareSimInteractor
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import lv.tele2.app.entities.sim.SimCard

class SimOrderViewModel(
    private val useCase     : OrderSuccessUseCase,
    private val schedulers  : AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val simPrepareRepository: PrepareSimInteractor,
    private val accountHelper: AccountStore
) : BaseViewModel<
        SimOrderViewModel.ViewData,
        SimOrderViewModel.SimOrderEffect>() {

    /**
     * Holds the delayed loading timer and the load subscription, so both end together with the
     * view model.
     */
    private val disposables      = CompositeDisposable()

    /**
     * Both calls start as soon as the model is built, so the view does not need to trigger the
     * first load.
     */
    init {
        loadSimInfo()
        simPrepareRepository.prepareSim()
    }

    /**
     * Stops the interactor's work first, then this model's subscriptions, and only then runs the
     * base cleanup.
     */
    override fun onCleared() {
        simPrepareRepository.clearDisposables()
        disposables.dispose()
        super.onCleared()
    }

    fun loadSimInfo() {
        // Both checks must be true, so an owner who is not a business customer does not see
        // activation.
        val isSimActivationVisible = (accountHelper.isOwner() && accountHelper.isBusinessCustomer())
        setState { copy(isSimActivationVisible = isSimActivationVisible) }
        // The loading state is only set once 500 ms have passed
        val loadDisposable = Completable.timer(500, TimeUnit.MILLISECONDS)
            .doOnComplete { setState { copy(isLoading = true) } }
            .subscribe()
        disposables.add(loadDisposable)

        val disposable = useCase.load()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doFinally {
                // CompositeDisposable.remove also disposes the timer. If the load ends after 200
                // ms, isLoading never becomes true. If it ends after 800 ms, the spinner shows
                // from 500 ms until this line clears it.
                disposables.remove(loadDisposable)
                setState { copy(isLoading = false) }
            }
            .subscribe(
                { simCardViewData ->
                    setState {
                        // is3GBannerVisible is the opposite of is4GSupported, so a SIM without 4G
                        // support shows the banner.
                        copy(
                            isSimOrderVisible = simCardViewData.isSimOrderVisible,
                            isESimOrderVisible = simCardViewData.isESimOrderVisible,
                            simInfo = simCardViewData.simInfo,
                            simOrderLink = simCardViewData.simOrderLink,
                            is3GBannerVisible = !simCardViewData.simInfo.is4GSupported
                        )
                    }
                },
                { throwable ->
                    setState {
                        // Any failure sets the order fields back to the ViewData defaults, which
                        // hides both order options and the banner.
                        copy(
                            isSimOrderVisible = false,
                            isESimOrderVisible = false,
                            simInfo = SimCard.asEmpty(),
                            simOrderLink = "",
                            is3GBannerVisible = false
                        )
                    }
                }
            )

        disposables.add(disposable)
    }

    override fun createInitialState(): ViewData {
        return ViewData()
    }

    /**
     * Each field defaults to hidden or empty, and createInitialState uses these defaults.
     */
    data class ViewData(
        val isLoading: Boolean = false,
        val isSimOrderVisible: Boolean = false,
        val isESimOrderVisible: Boolean = false,
        val simInfo: SimCard = SimCard.asEmpty(),
        val simOrderLink: String = "",
        val is3GBannerVisible: Boolean = false,
        val isSimActivationVisible: Boolean = false
    )

    sealed class SimOrderEffect {
        data class SideEffectError protected constructor(
            val throwable: Throwable,
            val message: String
        ) : SimOrderEffect()
    }

    companion object

}
