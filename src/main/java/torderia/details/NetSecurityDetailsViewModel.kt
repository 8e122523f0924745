/*
 * Runs the order request for the details screen and publishes its progress as LiveData that the
 * controller observes. placeOrder calls the interactor with the active number, posts Loading on
 * subscribe, then posts Success or an Error carrying a mapped message. All subscriptions are
 * gathered in one container and disposed in onCleared, which drops any request still in flight.
 */
package torderia.details

import disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountStore
import app.torderia.NetSecurityInteractor
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import lv.tele2.app.entities.OffersUtils

class NetSecurityDetailsViewModel (
    private val useCase: NetSecurityInteractor,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) : ViewModel() {

    private val stateHolder = MutableLiveData<OrderState>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun getOrderStateLiveData(): LiveData<OrderState> {
        return stateHolder
    }

    /**
     * The same active number is used for display and for ordering.
     */
    fun getFormattedMsisdn(): String {
        return OffersUtils.formatNumber(accountHelper.getActiveMsisdn())
    }

    fun placeOrder(offerId: String) {
        // Loading when subscribed, then Success or Error
        disposables.add(
            useCase.orderPlan(offerId, accountHelper.getActiveMsisdn())
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                // postValue may be called from any thread, but several posts made before the main
                // thread runs collapse to the last one.
                stateHolder.postValue(OrderStateLoading)
            }
            .subscribe(
                { stateHolder.postValue(OrderStateOrderOfferSuccess) },
                { error ->
                    stateHolder.postValue(OrderStateError(error, errorHandler.toErrorMessage(error).message))
                }
            )
        )
    }

    /**
     * Sealed, so the controller's when can cover exactly these three states.
     */
    sealed class OrderState
    object OrderStateLoading : OrderState()
    object OrderStateOrderOfferSuccess : OrderState()
    data class OrderStateError(val throwable: Throwable, val message: String) : OrderState()

}
