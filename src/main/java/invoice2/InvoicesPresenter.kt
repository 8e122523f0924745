/*
 * Drives an invoice list view. When the tab becomes visible with a view attached, it listens on
 * the RxBus for permission events and, on the LIST tab, loads invoices together with the
 * outstanding payment to build list items. Clicking an invoice downloads its PDF at once if
 * storage permission is held. Otherwise the invoice is kept in deferredInvoice until a
 * ResultListener event naming WRITE_EXTERNAL_STORAGE arrives and starts the download.
 * Subscriptions are tracked in disposables, so hiding the tab clears them, and updateVisibility
 * must run again to resume. Every callback skips the view when getValue() returns null.
 */
package invoice2

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.events.PermissionsRequest
import events.ResultListener
import app.invoice.BtInvoicesRepository
import app.invoice.InvoicePdfRepository
import java.math.BigDecimal
import app.language.ErrorMessageMapper
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.entities.OutstandingPaymentAmount.OutstandingStatus.BILL_RUN_ACTIVE
import lv.tele2.app.entities.invoice.BtInvoice
import lv.tele2.app.entities.invoice.BtInvoiceResponse
import lv.tele2.app.utils.RxBus
import app.mvp.ValueHolder
import outstanding.OutstandingPaymentModel
import app.rx.AppSchedulers
import timber.log.Timber

class InvoicesPresenter(
    errorMapper: ErrorMessageMapper,
    private val invoicesModel: BtInvoicesRepository,
    private val invoicePdfModel: InvoicePdfRepository,
    private val context: Context,
    private val outstandingPaymentModel: OutstandingPaymentModel,
    private val schedulerProvider: AppSchedulers
) : ValueHolder<InvoiceListView>(errorMapper) {

    companion object {
        /**
         * Builds entities in response order, passing true as the second fromResponse argument only
         * for index 0 under BILL_RUN_ACTIVE. For three responses during an active bill run the
         * flags are true, false, false; under any other status all are false.
         */
        fun toInvoices(
            invoicesResponse: List<BtInvoiceResponse>,
            outstandingStatus: OutstandingPaymentAmount.OutstandingStatus
        ): List<BtInvoice> =
            invoicesResponse.mapIndexed { i, v ->
                BtInvoice.fromResponse(v, outstandingStatus == BILL_RUN_ACTIVE && i == 0)
            }
    }

    /**
     * Set by setSelectedInvoice; onDownloadPermissionResult acts on it.
     */
    private var selectedInvoice: BtInvoice? = null
    /**
     * Invoice waiting for storage permission; handlePermissionResult downloads it when a matching
     * ResultListener event arrives.
     */
    private var deferredInvoice: BtInvoice? = null
    /**
     * Current RxBus subscription, kept so the next one can dispose it first.
     */
    private var permissionDisposable: Disposable? = null

    fun setTabVisible(tabVisible: Boolean, selectedTab: InvoiceTab) =
        updateVisibility(tabVisible, selectedTab)

    /**
     * Does nothing without a selected invoice or an attached view; a refusal parks the selected
     * invoice in deferredInvoice rather than dropping it.
     */
    fun onDownloadPermissionResult(granted: Boolean) {
        selectedInvoice?.let {
            if (getValue() != null) {
                if (granted) {
                    downloadInvoicePdf(it)
                } else {
                    deferredInvoice = it
                }
            }
        }
    }

    override fun detachView() = setValue(null)

    /**
     * With no view attached both view calls are skipped and the error is only logged.
     */
    fun handleError(throwable: Throwable) {
        Timber.d(throwable)

        getValue()?.showError(throwable, handler.toErrorMessage(throwable).message)
        getValue()?.hideLoading()
    }

    /**
     * Without permission the click only stores the invoice; the download starts later from
     * handlePermissionResult.
     */
    fun onInvoiceClicked(invoice: BtInvoice, havePermissions: Boolean) {
        if (getValue() != null) {
            if (havePermissions) {
                downloadInvoicePdf(invoice)
            } else {
                deferredInvoice = invoice
            }
        }
    }

    fun loadOutstandingAmount() {
        val d = outstandingPaymentModel.getOutstandingPayment()
            .subscribe(
                {
                    // Clamps the amount to zero or above: null and -12.50 both become 0, while
                    // 30.00 passes unchanged. Errors are only logged.
                    var amount = it.outstandingAmount ?: BigDecimal.ZERO
                    if (amount < BigDecimal.ZERO) amount = BigDecimal.ZERO

                    getValue()?.showPayBills(amount, it.status)
                },
                { Timber.d(it) }
            )
        disposables.add(d)
    }

    fun setSelectedInvoice(invoice: BtInvoice) {
        selectedInvoice = invoice
    }

    /**
     * Visible with a view: restart the permission listener, and load invoices only on the LIST
     * tab, so CHART loads nothing here. Otherwise every tracked subscription is cleared, including
     * the permission listener and any running download.
     */
    fun updateVisibility(tabVisible: Boolean, selectedTab: InvoiceTab) {
        if (tabVisible && hasValue()) {
            observePermissionResults()
            if (selectedTab == InvoiceTab.LIST)
                loadInvoices()
        } else {
            disposables.clear()
        }
    }

    private fun downloadInvoicePdf(invoice: BtInvoice) {
        val d = invoicePdfModel.downloadInvoice(invoice.id)
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .doOnSubscribe { getValue()?.showLoading() }
            .doFinally { getValue()?.hideLoading() }
            .subscribe(
                { if (it != Uri.EMPTY) getValue()?.openPdf(it) else getValue()?.showPdfUnavailable() },
                { handleError(it) }
            )

        disposables.add(d)
    }

    private fun loadInvoices() {
        // zip pairs the invoice list with the outstanding payment, so nothing is shown until both
        // have emitted, and an error from either goes to the error branch.
        val d = Observable.zip(
            invoicesModel.fetchData(),
            outstandingPaymentModel.getOutstandingPayment()
        ) { invoices: List<BtInvoiceResponse>, outstandingPaymentAmount: OutstandingPaymentAmount ->
            invoices to outstandingPaymentAmount
        }
            .doOnSubscribe { getValue()?.showLoading() }
            .doFinally { getValue()?.hideLoading() }
            .subscribe(
                { (invoicesResponse, outstandingPaymentAmount) ->
                    val invoiceList = toInvoices(invoicesResponse, outstandingPaymentAmount.status)
                    val invoices = invoiceList
                        .createItems()
                        .apply {
                            // While a bill run is active the first invoice is not clickable
                            if (isNotEmpty() && outstandingPaymentAmount.status == BILL_RUN_ACTIVE)
                                this[0].setClickable(false)
                        }

                    getValue()?.showInvoiceList(invoices)
                    getValue()?.showInvoicesFiltered(invoiceList)
                },
                {
                    // On failure both the list and the filter are reset to empty, so earlier
                    // invoices do not stay on screen.
                    getValue()?.showError(it, handler.toErrorMessage(it).message)
                    getValue()?.showInvoiceList(arrayListOf())
                    getValue()?.showInvoicesFiltered(arrayListOf())
                }
            )

        disposables.add(d)
    }

    private fun observePermissionResults() {
        // Disposing the previous listener first keeps repeated visibility calls from stacking bus
        // subscriptions, each of which would start another download per event.
        permissionDisposable?.dispose()
        val d = RxBus.instance.events()
            .subscribe(
                { handlePermissionResult(it) },
                { Timber.d(it) }
            )

        permissionDisposable = d
        disposables.add(d)
    }

    /**
     * Events of other types, or without WRITE_EXTERNAL_STORAGE, are ignored. A PermissionsRequest
     * only asks the view to request permission, while a ResultListener downloads the deferred
     * invoice if one is set.
     */
    private fun handlePermissionResult(o: Any) {
        when (o) {
            is ResultListener ->
                if (o.permissions.contains(WRITE_EXTERNAL_STORAGE)) {
                    deferredInvoice?.let { downloadInvoicePdf(it) }
                }
            is PermissionsRequest ->
                if (o.permissions.contains(WRITE_EXTERNAL_STORAGE))
                    getValue()?.requestStoragePermission()
        }
    }

    /**
     * Wraps each invoice in an InvoiceListItem with the context and the view current at build
     * time, returning an ArrayList so the first item can be adjusted afterwards.
     */
    private fun List<BtInvoice>.createItems() =
        this.mapTo(ArrayList()) { InvoiceListItem(it, context, getValue()) }
}
