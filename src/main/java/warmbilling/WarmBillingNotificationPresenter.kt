package warmbilling

import android.view.View
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.utils.DateUtils
import org.joda.time.format.DateTimeFormat
import outstanding.OutstandingPaymentModel
import timber.log.Timber

/**
 * The new-bill notification on the overview: a bill that is ready shows as a new bill until its
 * due date and as unpaid after it; with any other status the notification is hidden. Viewing the
 * bill hands over to the view's listener, paying opens the bank list for the amount.
 */
class WarmBillingNotificationPresenter(
    private val outstandingPaymentModel: OutstandingPaymentModel,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) {
    private val disposables = CompositeDisposable()
    private var view: WarmBillingView? = null
    private var payment: OutstandingPaymentAmount? = null

    // The current date carries a zone offset; the due date has none.
    private val currentDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    private val dueDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

    fun attachView(view: WarmBillingView) {
        this.view = view
    }

    fun start() {
        loadPayment()
    }

    fun stop() {
        disposables.clear()
        view = null
    }

    /**
     * A dismissed notification stays hidden; one that is not shown looks for a bill again.
     */
    fun updateVisibility(visibility: Int, dismissed: Boolean) {
        if (dismissed) {
            if (visibility == View.VISIBLE) view?.hide()
        } else if (visibility != View.VISIBLE) {
            loadPayment()
        }
    }

    fun showInvoice() {
        view?.notifyNotificationClicked()
    }

    fun payInvoice() {
        payment?.let { view?.openBankList(it.outstandingAmount, it.status) }
    }

    private fun loadPayment() {
        disposables.add(outstandingPaymentModel.getOutstandingPayment()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(::showPayment) { e ->
                Timber.d(e)
                view?.showError(e, errorHandler.toErrorMessage(e).message)
            })
    }

    private fun showPayment(amount: OutstandingPaymentAmount) {
        payment = amount
        val view = view ?: return
        if (amount.status != OutstandingPaymentAmount.OutstandingStatus.READY) {
            view.hide()
            return
        }
        val currentDate = DateUtils.parseDateTimeOrEpoch(currentDateFormat, amount.currentDate)
        val dueDate = DateUtils.parseDateTimeOrEpoch(dueDateFormat, amount.dueDate)
        // Strictly after: on the due date itself the bill is still new.
        if (currentDate.isAfter(dueDate)) {
            view.setAsUnpaidInvoice(amount)
        } else {
            view.setAsNewInvoice(amount)
        }
        view.show()
    }
}
