/*
 * Drives an invoice insurance screen. On attach it fetches the user's insurances, maps each one to
 * a display item and shows the list. When the list is empty it fetches offer details and shows the
 * first offer instead. Cancelling a policy calls the insurance action repository and reloads the
 * list on success. Each request subscribes on the subscribe scheduler, delivers on the observe
 * scheduler and is kept in one CompositeDisposable, so detachView can drop pending callbacks.
 * Loads hide the view with onHide and show it again with onShow, also on error, where the mapped
 * error message is displayed.
 */
package app.invoice2

import app.insurance.InsuranceActionRepository
import app.insurance.InvoiceInsuranceFetcher
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.npdconcept.android.tele2.postpaid.R
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Two scheduler dependencies are taken: list loading uses schedulers, while cancel and offer
 * requests use schedulerProvider.
 */
class InvoiceInsurancePresenter constructor(
    private val model: InvoiceInsuranceFetcher,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val invoiceInsuranceRepository: InsuranceActionRepository,
    private val schedulerProvider: AppSchedulers) {

    private val disposables = CompositeDisposable()
    /**
     * Only attachView sets this, and every callback and cancelInvoiceInsurance read it, so
     * attachView must run first or access throws.
     */
    private lateinit var view: InvoiceInsuranceView

    fun attachView(view: InvoiceInsuranceView) {
        this.view = view
        loadInvoiceInsurances()
    }

    /**
     * Clearing disposes pending requests so their callbacks no longer reach the view, and the
     * composite stays usable for a later attachView.
     */
    fun detachView() {
        disposables.clear()
    }

    /**
     * Hides the view before the request. Success reloads the list, which shows the view again, and
     * failure shows the error and then the view.
     */
    fun cancelInvoiceInsurance(id: Int, policyNumber: String) {
        view.onHide()
        val disposable = invoiceInsuranceRepository.cancelInvoiceInsurance(id, policyNumber)
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                    {
                        onCancelSuccess()
                    },
                    { error ->
                        Timber.d(error)
                        view.showError(error, errorHandler.toErrorMessage(error).message)
                        view.onShow()
                    }
            )
        // Keeping the subscription lets detachView cancel a cancel request that is still running.
        disposables.add(disposable)
    }

    private fun onCancelSuccess() {
        loadInvoiceInsurances()
        Timber.d("Success cancel")
    }

    // Shows the first available offer when the user has no invoice insurances yet
    private fun loadInvoiceInsuranceOffer(isOfferPending: Boolean) {
        disposables.add(
            invoiceInsuranceRepository.getOfferDetails()
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    {
                        // Only the first offer is used, and an empty offer list falls through to
                        // showing an empty item list.
                        val offer = it.offers.firstOrNull()

                        if (offer != null) {
                            // Unset bullet slots are dropped and the order is kept, so if only
                            // items 1 and 3 are set, the offer shows two bullets.
                            val bulletsInfo = listOf(
                                offer.packageInformationItem1,
                                offer.packageInformationItem2,
                                offer.packageInformationItem3,
                                offer.packageInformationItem4
                            ).mapNotNull { item -> item }

                            view.showOffer(
                                InvoiceOfferDomain(
                                    headerImage = R.drawable.ic_shield,
                                    headerTitle = R.string.invoice_insurance_offer_name,
                                    description = offer.name,
                                    price = offer.price,
                                    oldPrice = offer.discountPrice,
                                    priceId = offer.priceId,
                                    email = offer.email,
                                    isOfferPending = isOfferPending,
                                    bulletsInfo = bulletsInfo
                                )
                            )
                        } else {
                            view.showItems(listOf())
                        }
                        view.onShow()
                    },
                    {
                        Timber.d("Invoice Insurance offer error")
                        Timber.d(it)
                        view.showError(it, errorHandler.toErrorMessage(it).message)
                        view.onShow()
                    }
                )
        )
    }

    /**
     * Hides the view as soon as it subscribes. isCancellingPending on every item copies the
     * response-wide orderIsPending flag.
     */
    private fun loadInvoiceInsurances() {
        val disposable = model.fetchData()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view.onHide() }
            .subscribe(
                { response ->
                    val items = response.invoiceInsurances.map { invoice ->
                        InvoiceInsuranceItem(
                            id = invoice.id,
                            name = invoice.name,
                            price = invoice.price,
                            policyNumber = invoice.policyNumber,
                            discountPrice = invoice.discountPrice,
                            discountEndDate = formatDate(invoice.discountEndDate),
                            invoiceInsuranceFee = invoice.invoiceInsuranceFee,
                            invoiceInsuranceSum = invoice.invoiceInsuranceSum,
                            isCancellingPending = response.orderIsPending
                        )
                    }

                    if (items.isEmpty()) {
                        // With no items the offer is loaded instead, carrying orderIsPending so
                        // the offer can be marked pending.
                        loadInvoiceInsuranceOffer(response.orderIsPending)
                    } else {
                        view.showItems(items)
                        view.onShow()
                    }
                },
                {
                    Timber.d(it)
                    view.showError(it, errorHandler.toErrorMessage(it).message)
                    view.onShow()
                }
            )

        if (disposable != null) {
            disposables.add(disposable)
        }
    }


    /**
     * Turns a timestamp in yyyy-MM-dd'T'HH:mm:ss form into dd.MM.yyyy using the default locale.
     * Null input, or a parse that yields null, gives an empty string.
     */
    private fun formatDate(dateFrom: String?): String {
        return if (dateFrom != null) {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val dateInput = parser.parse(dateFrom)
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            dateInput?.let {
                formatter.format(it)
            }
        } else {
            ""
        } ?: ""
    }

    companion object
}
