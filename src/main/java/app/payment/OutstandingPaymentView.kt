/*
 * Defines the calls the presenter makes on its screen: one rendering method for each payment
 * state, with amounts and due dates passed as formatted strings (except showAmount), plus invoice
 * readiness, PDF opening, progress, errors and storage-permission denial.
 */
package app.payment

import android.net.Uri
import java.math.BigDecimal
import lv.tele2.app.entities.OutstandingPaymentAmount

interface OutstandingPaymentView {

    fun showOverdue(formattedAmount: String, formattedDueDate: String)
    fun showDue(formattedAmount: String, formattedDueDate: String)
    fun showBillRunActive(formattedAmount: String, formattedDueDate: String)
    fun showCredit(formattedAmount: String)
    fun showPaymentPending()
    fun showPaid()
    fun showNoInvoices()
    fun showAmount(amount: BigDecimal, status: OutstandingPaymentAmount.OutstandingStatus?)
    fun showInvoicePreparing()
    fun showInvoiceReady()

    fun openPdf(uri: Uri)
    fun showPdfError()
    fun showProgress()
    fun hideProgress()
    fun showError(e: Throwable, errorMessage: String?)
    fun showStoragePermissionDenied()

}
