/*
 * Loads the customer's delivery types and contact info together, picks the active type and sends
 * it to the DeliveryView as a display item with a matching analytics event. attachView stores the
 * view and starts the load, and detachView clears the pending subscription. The view gets onHide
 * while loading and onShow when done. On failure it also gets an error message and then
 * showSavedState.
 */
package app.address

import android.content.res.Resources
import app.contact.BtContactInfoRepository
import app.invoice.InvoiceDeliveryTypesRepository
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import io.reactivex.Observable
import com.npdconcept.android.tele2.postpaid.R
import disposables.CompositeDisposable
import lv.tele2.app.entities.InvoiceDeliveryTypeResponse

class InvoiceDeliveryPresenter2(
    private val profileModel: BtContactInfoRepository,
    private val deliveryModel: InvoiceDeliveryTypesRepository,
    private val resources: Resources,
    private val itemFactory: InvoiceDeliveryItemFactory,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
) {
    /**
     * Set by attachView, which must run before anything that touches the view.
     */
    private lateinit var view: DeliveryView
    private val disposables = CompositeDisposable()

    companion object ItemSelector {
        fun findActive(response: List<InvoiceDeliveryTypeResponse>): InvoiceDeliveryTypeResponse? {
            // Returns the first active entry in list order. It returns null for an empty list or
            // when no entry is active.
            return response.firstOrNull { it.isActive }
        }
    }

    fun attachView(view: DeliveryView) {
        this.view = view
        loadDeliveryData()
    }

    fun detachView() {
        disposables.clear()
    }

    private fun loadDeliveryData() {
        profileModel.setForceRefresh(false)
        val deliveryTypesZone = deliveryModel.fetchData()
        // Both sources are combined with zip, so the result arrives only once each has emitted.
        // result.first is the delivery-type list and result.second is the contact info.
        val profileZone = profileModel.fetchData()

        // zip, subscribeOn, observeOn, doOnSubscribe, doOnTerminate, subscribe
        val disposable = Observable
            .zip(deliveryTypesZone, profileZone, { deliveryTypes, profile -> Pair(deliveryTypes, profile) })
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view.onHide() }
            .doOnTerminate { view.onShow() }
            .subscribe({ result ->
                ItemSelector.findActive(result.first)?.let {
                    // When findActive returns null nothing is shown, and the view only gets onShow
                    // from doOnTerminate.
                    val deliveryItem = itemFactory.create(it, result.second)
                    view.showSelectedType(deliveryItem, getAnalyticsEvent(deliveryItem))
                }
            }, { throwable ->
                view.showError(throwable, errorHandler.toErrorMessage(throwable).message)
                view.onShow()
                view.showSavedState()
            })
        disposables.add(disposable)
    }

    fun getAnalyticsEvent(item: InvoiceDeliveryItem): String {
        return when (item.type) {
            InvoiceDeliveryItem.DeliveryType.APP -> resources.getString(R.string.analytics_delivery_change_from_selfservice)
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> resources.getString(R.string.analytics_delivery_change_from_postal)
            InvoiceDeliveryItem.DeliveryType.EMAIL -> resources.getString(R.string.analytics_delivery_change_from_email)
            // UNKNOWN gets an empty event name, which the fragment still passes to the analytics
            // log on click.
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> ""
        }
    }

}
