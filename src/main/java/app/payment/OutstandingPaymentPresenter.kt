/*
 * Drives an outstanding-payment screen: attach stores the view, zips the outstanding amount with
 * the invoice list to render the payment state and whether the invoice is ready, and listens on
 * the shared RxBus for permission events. The first invoice of that list is kept in latestInvoice,
 * and both downloadInvoice and permission results use it to fetch the invoice PDF, which the view
 * then opens or reports as an error. Every subscription goes into one CompositeDisposable that
 * dispose clears. attach must run before any callback reaches the view, since view is lateinit.
 */
package app.payment

import android.Manifest
import android.net.Uri
import io.reactivex.Observable
import app.mvp.BuildData
import app.language.ErrorMessageMapper
import app.events.PermissionsRequest
import events.ResultListener
import app.events.StoragePermissionRequest
import disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import app.invoice.BtInvoicesRepository
import app.invoice.InvoicePdfRepository
import java.math.BigDecimal
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.entities.invoice.BtInvoiceResponse
import lv.tele2.app.entities.invoice.BtInvoiceStatus
import lv.tele2.app.utils.DateUtils
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.RxBus
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import outstanding.OutstandingPaymentModel
import app.rx.AppSchedulers
import timber.log.Timber

class OutstandingPaymentPresenter(
        private val outstandingPaymentModel: OutstandingPaymentModel,
        private val invoicesModel: BtInvoicesRepository,
        private val invoicePdfModel: InvoicePdfRepository,
        private val errorUtils: ErrorMessageMapper,
        private val schedulers: AppSchedulers,
        private val buildData: BuildData
) {

    /**
     * Set only by attach; a callback or error handler that runs before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: OutstandingPaymentView
    /**
     * Stays null until loadOutstandingData receives a non-empty invoice list; downloads cannot
     * start without it.
     */
    private var latestInvoice: BtInvoiceResponse? = null

    /**
     * The current date carries a zone offset (Z) and the due date does not, so each needs its own
     * parser.
     */
    private val dateFormatterCurrentDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    private val dateFormatterDueDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * clear, not dispose, is used on this container, so it stays usable if attach runs again.
     */
    private val disposables = CompositeDisposable()

    /**
     * zip emits only after both sources have produced a value, so neither the status nor the
     * invoice state renders before both arrive; an error from either source goes to handleError.
     */
    private fun loadOutstandingData() {
        // Pairs the outstanding payment data with the invoice list
        val disposable = Observable.zip(
                outstandingPaymentModel.outstandingAmount(),
                invoicesModel.fetchData(),
                BiFunction { paymentData: OutstandingPaymentAmount, invoices: List<BtInvoiceResponse> -> paymentData to invoices }
        )
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                        { (paymentData, invoices) ->
                            renderStatus(paymentData)

                            // An empty list leaves this null, and a null status is not PREPARING,
                            // so the view gets showInvoiceReady.
                            latestInvoice = invoices.firstOrNull()

                            if (latestInvoice?.status == BtInvoiceStatus.PREPARING) {
                                view.showInvoicePreparing()
                            } else {
                                view.showInvoiceReady()
                            }
                        },
                        { e -> handleError(e) }
                )

        disposables.add(disposable)
    }

    private fun renderStatus(paymentData: OutstandingPaymentAmount) {
        when (paymentData.status) {
            OutstandingPaymentAmount.OutstandingStatus.READY -> {
                val currentDate = DateUtils.parseDateTimeOrEpoch(dateFormatterCurrentDate, paymentData.currentDate)
                val dueDate = DateUtils.parseDateTimeOrEpoch(dateFormatterDueDate, paymentData.dueDate)

                // Strictly after: a current date equal to the due date is still shown as due, not
                // overdue.
                if (currentDate.isAfter(dueDate)) {
                    view.showOverdue(FormatUtils.formatEurPriceComma(paymentData.outstandingAmount), formatDueDate(dueDate))
                } else {
                    view.showDue(FormatUtils.formatEurPriceComma(paymentData.outstandingAmount), formatDueDate(dueDate))
                }
            }
            OutstandingPaymentAmount.OutstandingStatus.PAYMENT_PENDING -> {
                view.showPaymentPending()
            }
            OutstandingPaymentAmount.OutstandingStatus.PAID -> {
                // A null amount counts as zero and therefore shows as paid.
                val outstandingAmount = paymentData.outstandingAmount ?: BigDecimal.ZERO
                // A negative balance is credit and is passed as a positive value, e.g. -12.50 is
                // shown as 12.50.
                if (outstandingAmount.compareTo(BigDecimal.ZERO) < 0) {
                    view.showCredit(FormatUtils.formatEurPriceComma(outstandingAmount.negate()))
                } else {
                    view.showPaid()
                }
            }
            OutstandingPaymentAmount.OutstandingStatus.BILL_RUN_ACTIVE -> {
                val dueDate = DateUtils.parseDateTimeOrEpoch(dateFormatterDueDate, paymentData.dueDate)

                view.showBillRunActive(FormatUtils.formatEurPriceComma(paymentData.outstandingAmount), formatDueDate(dueDate))
            }
            OutstandingPaymentAmount.OutstandingStatus.NO_INVOICES -> {
                view.showNoInvoices()
            }
            else -> {
            }
        }
    }

    /**
     * If formatting the date throws IllegalArgumentException, the error is logged and the dashes
     * placeholder is returned instead.
     */
    private fun formatDueDate(dueDate: DateTime): String {
        return try {
            dueDate.toString("dd.MM.yyyy.")
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            "-------"
        }
    }

    /**
     * Unlike loadOutstandingData, this sets no subscribeOn or observeOn, so it runs on whatever
     * schedulers outstandingAmount itself uses.
     */
    fun loadOutstandingAmount() {
        val disposable = outstandingPaymentModel.outstandingAmount()
                .subscribe(
                        { outstandingAmount ->
                            // Negative amounts (credit) are shown as zero
                            var amount = outstandingAmount.outstandingAmount ?: BigDecimal.ZERO
                            // For example, -5 becomes 0, while 7 passes through unchanged.
                            if (amount.compareTo(BigDecimal.ZERO) < 0) amount = BigDecimal.ZERO
                            view.showAmount(amount, outstandingAmount.status)
                        },
                        { e -> handleError(e) }
                )
        disposables.add(disposable)
    }

    fun attach(view: OutstandingPaymentView) {
        this.view = view
        loadOutstandingData()

        // RxBus carries events of any type, so handlePermissionEvent filters out the permission
        // events it cares about.
        val disposable = RxBus.instance.events()
                .subscribe(
                        { handlePermissionEvent(view, it) },
                        { handleError(it) }
                )
        disposables.add(disposable)
    }

    fun dispose() = disposables.clear()

    fun downloadInvoice(isStoragePermissionGranted: Boolean) {
        val invoice = latestInvoice
        // If the permission is missing, or no invoice has loaded yet, a storage permission request
        // is posted; when the result comes back as a ResultListener event, handlePermissionEvent
        // retries the download.
        if (!isStoragePermissionGranted || invoice == null) {
            RxBus.instance.post(StoragePermissionRequest(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
        } else {
            downloadInvoicePdf(invoice.id)
        }
    }

    fun handleError(throwable: Throwable) {
        Timber.d(throwable)
        view.showError(throwable, errorUtils.toErrorMessage(throwable).message)
        view.hideProgress()
    }

    /**
     * A ResultListener event containing WRITE_EXTERNAL_STORAGE starts the download if an invoice
     * is known. A PermissionsRequest event containing it shows the denied message. Any other event
     * is ignored.
     */
    private fun handlePermissionEvent(view: OutstandingPaymentView, event: Any) {
        if (event is ResultListener) {
            val isStoragePermissionGranted = event.permissions
                    .find { permission -> permission == Manifest.permission.WRITE_EXTERNAL_STORAGE } != null
            if (isStoragePermissionGranted && latestInvoice != null) {
                downloadInvoicePdf(latestInvoice!!.id)
            }
            return
        }
        if (event is PermissionsRequest) {
            if (event.permissions.find { permission -> permission == Manifest.permission.WRITE_EXTERNAL_STORAGE } != null) {
                view.showStoragePermissionDenied()
            }
            return
        }
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally, so it clears on success, error or
     * disposal; a null or empty Uri is reported as a PDF error.
     */
    private fun downloadInvoicePdf(invoiceId: String) {
        val disposable = invoicePdfModel.downloadInvoice(invoiceId)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { view.showProgress() }
                .doFinally { view.hideProgress() }
                .subscribe(
                        { uri ->
                            if (uri == null || uri == Uri.EMPTY) {
                                view.showPdfError()
                            } else {
                                view.openPdf(uri)
                            }
                        },
                        { e -> handleError(e) }
                )
        disposables.add(disposable)
    }

}
