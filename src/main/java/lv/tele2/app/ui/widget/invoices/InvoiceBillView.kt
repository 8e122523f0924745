/*
 * Shows the customer's bill status from an injected presenter, which is attached while the view is
 * in a window and disposed when it leaves. The presenter drives the show methods, which switch
 * between the current, no-bills and paid containers and toggle the download link. Click handlers,
 * set on each attach, log an analytics event and then ask the presenter either for the outstanding
 * amount or for the invoice download. Results and failures go out through listeners: the amount
 * through payBillsListener, loading and errors through baseViewListener, and permission denial
 * through permissionDeniedListener.
 */
package lv.tele2.app.ui.widget.invoices

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.BillPaymentBinding
import app.binding.BillStatusBinding
import app.binding.ItemBillStatusBinding
import app.binding.PayInAdvanceBinding
import com.npdconcept.android.tele2.postpaid.R
import app.events.StoragePermissionRequest
import java.math.BigDecimal
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RxBus
import app.mvp.BaseView
import app.mvp.BuildData
import app.payment.OutstandingPaymentPresenter
import app.payment.OutstandingPaymentView

/**
 * Bill state is shown by toggling three included containers: current (due, overdue, bill run),
 * no-bills (no invoices, pending payment) and paid (paid, credit). Each show method hides other
 * containers. showDue and showOverdue hide both the no-bills and the paid one.
 */
class InvoiceBillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), OutstandingPaymentView {

    @Inject
    lateinit var presenter: OutstandingPaymentPresenter

    @Inject
    lateinit var buildData: BuildData

    private val binding: BillStatusBinding = BillStatusBinding
        .bind(View.inflate(context, R.layout.widget_invoice_bill, this))

    /**
     * Shorter names for the three included layouts inside the main binding.
     */
    private val currentBinding: BillPaymentBinding = binding.currentBill
    private val noBillsBinding: ItemBillStatusBinding = binding.noBills
    private val paidBillsBinding: PayInAdvanceBinding = binding.paidBill

    init {
        if (!isInEditMode) Tele2App.getAppComponent(context).inject(this)
    }

    companion object {
        @JvmField
        val BILL_LIMIT = 8
    }

    /**
     * Receives the amount passed to showAmount; with no listener, that amount is dropped.
     */
    var payBillsListener: PayBillsListener? = null

    var baseViewListener: BaseView? = null
    var permissionDeniedListener: (() -> Unit)? = null

    // Below Android 10 the storage permission is requested through the event bus before downloading.
    private fun hasStoragePermission(): Boolean {
        var result = true
        // From Android 10 on this returns true without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            RxBus.instance
                .post(StoragePermissionRequest(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
            // False tells the presenter the download must wait, since the request was only posted
            // and its answer comes later.
            result = false
        }
        return result
    }

    private fun trackPayInAdvanceClick() = AnalyticsTracker.logEventWithLabel(
        context.getString(R.string.analytics_pay_in_advance),
        context.getString(R.string.analytics_category_invoice_screen),
        context.getString(R.string.analytics_label_sales_cta)
    )

    private fun trackGoToPayClick() = AnalyticsTracker.logEventWithLabel(
        context.getString(R.string.analytics_go_to_pay_invoice),
        context.getString(R.string.analytics_category_invoice_screen),
        context.getString(R.string.analytics_label_sales_cta)
    )

    private fun trackViewInvoiceClick() = AnalyticsTracker.logEvent(
        context.getString(R.string.analytics_view_invoice),
        context.getString(R.string.analytics_category_invoice_screen)
    )

    /**
     * Shared by showDue and showOverdue, which differ only in background color; with period
     * "15.03" the term reads the pay_until text, a space, then "15.03".
     */
    private fun showUnpaidBill(amount: String, period: String) {
        currentBinding.container.visibility = View.VISIBLE
        currentBinding.billAmount.text = amount
        currentBinding.paymentTerm.text = context.getString(R.string.pay_until) + " " + period
        noBillsBinding.layout.visibility = View.GONE
        paidBillsBinding.rootLayout.visibility = View.GONE
    }

    override fun showStoragePermissionDenied() {
        permissionDeniedListener?.invoke()
    }

    /**
     * Same container as showPaid, but also shows the overpaid amount block.
     */
    override fun showCredit(amount: String) {
        paidBillsBinding.rootLayout.visibility = View.VISIBLE
        paidBillsBinding.payInAdvanceButton.visibility = View.VISIBLE
        paidBillsBinding.paidInAdvanceContainer.visibility = View.VISIBLE
        paidBillsBinding.overpaidAmount.text = amount
        currentBinding.container.visibility = View.GONE
        noBillsBinding.layout.visibility = View.GONE

    }

    override fun showInvoicePreparing() {
        // INVISIBLE keeps the link's space in the layout, unlike the GONE used during a bill run.
        currentBinding.downloadInvoice.visibility = INVISIBLE
    }

    override fun showOverdue(amount: String, period: String) {
        showUnpaidBill(amount, period)
        // binding.currentBill is the same layout as currentBinding.
        binding.currentBill.container.setBackgroundColor(resources.getColor(R.color.CoralRed))
    }

    override fun showPaid() {
        paidBillsBinding.rootLayout.visibility = View.VISIBLE
        paidBillsBinding.payInAdvanceButton.visibility = View.VISIBLE
        paidBillsBinding.paidInAdvanceContainer.visibility = View.GONE
        currentBinding.container.visibility = View.GONE
        noBillsBinding.layout.visibility = View.GONE
    }

    override fun showBillRunActive(amount: String, period: String) {
        currentBinding.container.visibility = View.VISIBLE
        currentBinding.billAmount.text = amount
        currentBinding.paymentTerm.text =
            context.getString(R.string.invoice_status_bill_run_active) + " " + period
        // During a bill run the download link is removed and the term text uses the bill run
        // message instead of the payment deadline.
        currentBinding.downloadInvoice.visibility = View.GONE
        paidBillsBinding.rootLayout.visibility = View.GONE
        noBillsBinding.layout.visibility = View.GONE
    }

    override fun showInvoiceReady() {
        currentBinding.downloadInvoice.visibility = View.VISIBLE
    }

    /**
     * showNoInvoices and showPaymentPending share the no-bills container; they differ in text,
     * background color and whether the pay-in-advance button shows.
     */
    override fun showNoInvoices() {
        noBillsBinding.layout.visibility = View.VISIBLE
        noBillsBinding.billStatusText.setText(R.string.invoice_preparing_bill)
        noBillsBinding.layout.setBackgroundColor(resources.getColor(R.color.Azure))
        noBillsBinding.payInAdvanceButton.visibility = View.VISIBLE
        currentBinding.container.visibility = View.GONE
        paidBillsBinding.rootLayout.visibility = View.GONE
    }

    override fun showDue(amount: String, period: String) {
        showUnpaidBill(amount, period)
        currentBinding.container.setBackgroundColor(resources.getColor(R.color.invoiceBannerColor))
    }

    override fun showPaymentPending() {
        noBillsBinding.layout.visibility = View.VISIBLE
        noBillsBinding.billStatusText.setText(R.string.invoice_pending_payment)
        noBillsBinding.layout.setBackgroundColor(resources.getColor(R.color.DeepBlue))
        noBillsBinding.payInAdvanceButton.visibility = View.GONE
        currentBinding.container.visibility = View.GONE
        paidBillsBinding.rootLayout.visibility = View.GONE
    }

    override fun showError(throwable: Throwable, message: String?) {
        baseViewListener?.showError(throwable, message)
    }

    override fun hideProgress() {
        baseViewListener?.hideLoading()
    }

    override fun showAmount(
        outstandingAmount: BigDecimal,
        status: OutstandingPaymentAmount.OutstandingStatus?
    ) {
        // Arguments are evaluated only when a listener is set, so a null status throws only in
        // that case.
        payBillsListener?.onPayBills(outstandingAmount, status!!)
    }

    override fun showProgress() {
        baseViewListener?.showLoading()
    }

    /**
     * All three pay buttons, in the paid, no-bills and current containers, lead to the same
     * presenter request; only the logged event differs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) presenter.attach(this)

        paidBillsBinding.payInAdvanceButton.setOnClickListener {
            trackPayInAdvanceClick()
            presenter.loadOutstandingAmount()
        }

        noBillsBinding.payInAdvanceButton.setOnClickListener {
            trackPayInAdvanceClick()
            presenter.loadOutstandingAmount()
        }

        currentBinding.payForInvoice.setOnClickListener {
            trackGoToPayClick()
            presenter.loadOutstandingAmount()
        }

        currentBinding.downloadInvoice.setOnClickListener {
            trackViewInvoiceClick()
            // The permission check runs on each click.
            presenter.downloadInvoice(hasStoragePermission())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching disposes the presenter rather than calling detach as the info banner does.
        if (!isInEditMode) presenter.dispose()
    }

    override fun openPdf(fileUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "application/pdf")
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the viewer
        // open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val message = binding.root.context.getString(R.string.pdf_app_not_found)
            showError(e, message)
        }

    }

    override fun showPdfError() {
        // The dialog is only built here; it shows only if baseViewListener is set and displays it,
        // and its close button asks that listener to dismiss dialogs.
        val dialog = Tele2Dialog.Builder(context)
            .setMessage(context.getString(R.string.invoice_new_pdf_not_available))
            .setCardColor(ContextCompat.getColor(context, R.color.White))
            .setNegativeButton(context.getString(R.string.btn_close)) { _ ->
                baseViewListener?.dismissDialogs()
            }
            .create()

        baseViewListener?.setDialog(dialog)
    }

    /**
     * Being a fun interface, the listener can be set from Kotlin as a lambda.
     */
    fun interface PayBillsListener {
        fun onPayBills(
            amount: BigDecimal,
            status: OutstandingPaymentAmount.OutstandingStatus
        )
    }

}
