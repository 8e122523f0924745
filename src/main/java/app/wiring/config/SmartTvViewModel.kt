/*
 * Loads a Smart TV plan's offer details and binding info together and publishes a loading, success
 * or error state, and sends plan orders whose progress goes to a separate event stream. bindPlan
 * must succeed before toggleOffer, because it stores the order email that each order sends. Both
 * flows run on the subscribe scheduler, deliver on the observe scheduler, and are held in one
 * CompositeDisposable.
 */
package app.wiring.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.ApiException
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager
import io.reactivex.Single
import disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import lv.tele2.app.entities.smarttv.SmartTvBindingInfo
import lv.tele2.app.entities.smarttv.SmartTvOfferDetails
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import timber.log.Timber

class SmartTvViewModel(
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val useCase: SmartTvPlanManager,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starts as loading so observers see it before the first result; later bindPlan calls do not
     * reset it to loading.
     */
    private val _bindingState = MutableLiveData<DetailsState>(DetailsStateLoading)
    val bindingState: LiveData<DetailsState> = _bindingState

    private val _events = MutableLiveData<OrderState>()
    val events: LiveData<OrderState> = _events

    /**
     * Null unless the latest bindPlan result was a success.
     */
    val bindingInfo: SmartTvBindingInfo?
        get() = (_bindingState.value as? DetailsStateSuccess)?.bindingInfo

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their callbacks do not set LiveData after the ViewModel is
        // cleared.
        disposables.clear()
    }

    fun bindPlan(plan: SmartTvPlanData, sectionKey: String?) {
        // Only binding-info errors are recovered here; an offer-details error fails the zip
        // directly.
        val bindingInfoSingle = useCase.getBindingInfo(plan).onErrorResumeNext(::resolveBindingInfo)

        disposables.add(
            Single.zip(
                useCase.getOfferDetails(offerId = plan.id, sectionKey = sectionKey),
                bindingInfoSingle,
                BiFunction { offerDetails: SmartTvOfferDetails, bindingInfo: SmartTvBindingInfo -> offerDetails to bindingInfo }
            )
                    .subscribeOn(schedulers.subscribeScheduler())
                    .observeOn(schedulers.observeScheduler())
                    .subscribe(
                        { (details, binding) ->
                            orderEmail = details.orderEmail
                            _bindingState.value = DetailsStateSuccess(details, binding)
                        },
                        {
                            // Any remaining error from either source lands here, stored with its
                            // mapped message.
                            _bindingState.value = DetailsStateError(it, errorHandler.toErrorMessage(it).message)
                            Timber.d(it)
                        }
                    )
        )
    }

    // A missing binding (404) is treated as an empty binding instead of an error.
    private fun resolveBindingInfo(throwable: Throwable): Single<SmartTvBindingInfo> {
        // Other codes and exception types pass on unchanged, failing the zip in bindPlan.
        if (throwable is ApiException && throwable.code == 404) {
            return Single.just(SmartTvBindingInfo.asEmpty())
        }
        return Single.error(throwable)
    }

    var orderEmail: String = ""

    /**
     * checked is sent as isAddOn; events go Loading on subscribe, then Empty on success or Error
     * with the mapped message.
     */
    fun toggleOffer(offerId: String, checked: Boolean) {
        disposables.add(
            useCase.orderPlan(offerId = offerId, isAddOn = checked, orderEmail = orderEmail)
                    .subscribeOn(schedulers.subscribeScheduler())
                    .observeOn(schedulers.observeScheduler())
                    .doOnSubscribe { _events.value = OrderStateLoading }
                    .subscribe(
                        { _events.value = OrderStateEmpty },
                        { _events.value = OrderStateError(it, errorHandler.toErrorMessage(it).message) }
                    )
        )
    }

    companion object
}
