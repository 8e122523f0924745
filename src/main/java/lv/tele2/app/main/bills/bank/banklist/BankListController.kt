/*
 * Screen where the user edits a payment amount and picks a bank. The secondary constructor packs
 * the amount and status into the Bundle, and the properties read them back. BankPaymentPresenter
 * drives the view through callbacks such as showProviders, showAmountText and showPaymentSuccess.
 * A bank tap sends the field text and the bank to presenter.pay, and success opens
 * WebViewPaymentActivity for a result. Injection happens in createView and the adapter is built in
 * onViewBound, both before the presenter is attached in onViewAttached; the presenter is disposed
 * in onViewDetached.
 */
package lv.tele2.app.main.bills.bank.banklist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseController
import databinding.BankListBinding
import app.bills.payment.AmountInputFilter
import app.bills.payment.BankPaymentPresenter
import app.bills.payment.BankPaymentView
import app.common.formatEuroPrice
import app.common.keepDigitsAndSeparators
import app.common.setTextWithoutFilters
import app.home.HomeController
import app.home.HomeTab

import com.npdconcept.android.tele2.postpaid.R

import java.math.BigDecimal

import javax.inject.Inject

import lv.tele2.app.Tele2App
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.entities.PaymentInfo
import lv.tele2.app.entities.PaymentProvider
import lv.tele2.app.main.bills.bank.payment.WebViewPaymentActivity
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.KeyboardUtils

/**
 * Keys shared by the secondary constructor, which writes these Bundle entries, and the property
 * initializers that read them.
 */
private const val KEY_OUTSTANDING_PAYMENT_AMOUNT = "key_outstanding_payment_amount"
private const val KEY_OUTSTANDING_STATUS = "key_outstanding_status"

/**
 * onActivityResult matches this code to recognise a return from the web payment screen;
 * BANK_PAYMENT_SUCCESS names the Boolean extra read from that result.
 */
private const val REQUEST_CODE_WEBVIEW_PAYMENT = 3232
private const val BANK_PAYMENT_SUCCESS = "success"

class BankListController(
        bundle: Bundle
) : BaseController(bundle), BankPaymentView, BankListAdapter.BankSelectListener {

    companion object {}

    constructor(
            outstandingPaymentAmount: BigDecimal,
            outstandingStatus: OutstandingPaymentAmount.OutstandingStatus
    ) : this(BundleBuilder(Bundle())
            .putSerializable(KEY_OUTSTANDING_PAYMENT_AMOUNT, outstandingPaymentAmount)
            .putSerializable(KEY_OUTSTANDING_STATUS, outstandingStatus)
            .build()
    )

    @Inject lateinit var presenter: BankPaymentPresenter

    lateinit var bankListAdapter: BankListAdapter
    /**
     * Throws if read before createView or after onDestroyView; callbacks that may run outside that
     * window use _binding?.run instead.
     */
    private val binding get() = _binding!!
    private var _binding: BankListBinding? = null

    /**
     * The safe cast gives a null amount when the entry is missing, but the hard cast on the status
     * throws at construction.
     */
    private val outstandingPaymentAmount: BigDecimal? = bundle.getSerializable(KEY_OUTSTANDING_PAYMENT_AMOUNT) as? BigDecimal
    private val outstandingStatus: OutstandingPaymentAmount.OutstandingStatus = bundle.getSerializable(KEY_OUTSTANDING_STATUS) as OutstandingPaymentAmount.OutstandingStatus


    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        Tele2App.getAppComponent(activity).inject(this)
        _binding = BankListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewBound(view: View) {
        super.onViewBound(view)

        presenter.value = this
        // The adapter must exist before the presenter can call showProviders,
        // showPaymentInProgress or hideLoading5, which all use it.
        bankListAdapter = BankListAdapter(activity, this)

        AnalyticsTracker.logScreen(
                activity,
                activity!!.getString(R.string.analytics_category_payment_screen)
        )

        _binding?.run {

            bankList.layoutManager = LinearLayoutManager(activity)
            bankList.adapter = bankListAdapter
            // Typed input goes through AmountInputFilter, while formatted text is written with
            // setTextWithoutFilters to bypass it.
            textEditInvoiceAmount.filters = arrayOf(AmountInputFilter(textEditInvoiceAmount))
        }

        presenter.showAmount(outstandingPaymentAmount)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WEBVIEW_PAYMENT) {
            // This acts only if the extras hold success=true and a parent exists, which is then
            // cast to HomeController. Any other result leaves the user on the bank list.
            if (data != null && data.extras != null && (data.extras?.getBoolean(BANK_PAYMENT_SUCCESS, false) ?: false) && parentController != null) {
                (parentController as HomeController).showHomeTab(HomeTab.OVERVIEW)
                router.popCurrentController()
            }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this, outstandingStatus)

        // A colon is added only when the resource lacks one, so "Choose bank" becomes "Choose
        // bank:" and "Choose bank:" stays unchanged.
        var chooseBankTitle = getString(R.string.invoice_pay_choose_bank)
        if (!chooseBankTitle.endsWith(":")) {
            chooseBankTitle += ":"
        }

        _binding?.run {

            this.chooseBankTitle.text = chooseBankTitle
            textEditInvoiceAmount.setOnFocusChangeListener { view, hasFocus ->
                onInvoiceAmountFocusChange(this, view, hasFocus)
            }
        }
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Paired with attachView in onViewAttached, so each attach/detach cycle sets up and tears
        // down the presenter once.
        presenter.dispose()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        _binding = null
    }

    override fun showTitleRes(@StringRes titleRes: Int) {
        binding.toolbar.setTitle(titleRes)
    }

    override fun showAmountText(text: String) {
        binding.textEditInvoiceAmount.setTextWithoutFilters(text)
    }

    override fun showProviders(banks: List<PaymentProvider>) {
        bankListAdapter.run {
            setBanks(banks)
            notifyDataSetChanged()
        }
    }

    override fun showPaymentInProgress() {
        // Blocks further bank taps while a payment is in progress; hideLoading5 re-enables them.
        bankListAdapter.setClickable(false)
    }

    override fun hideLoading5() {
        bankListAdapter.setClickable(true)
    }

    override fun showPaymentSuccess(paymentInfo: PaymentInfo, bankName: String) {
        checkNotNull(paymentInfo)
        val context = activity
        if (context != null) {
            AnalyticsTracker.logEventWithLabel(
                    context.getString(R.string.analytics_payment, bankName),
                    context.getString(R.string.analytics_category_payment_screen),
                    context.getString(R.string.analytics_label_sales_cta)
            )
        }
        // If the amount field held focus, moving it here triggers that field's focus listener,
        // which reformats the amount before the web screen opens.
        _binding?.focusView?.requestFocus()

        val intent = WebViewPaymentActivity.createIntent(activity)
        // The PaymentInfo travels under the "bank_link_url" extra, and the outcome returns through
        // onActivityResult with REQUEST_CODE_WEBVIEW_PAYMENT.
        intent.putExtra("bank_link_url", paymentInfo)
        startActivityForResult(intent, REQUEST_CODE_WEBVIEW_PAYMENT)
    }

    override fun onBankSelected(bank: PaymentProvider) {
        // The raw field text goes to the presenter, which may already be formatted with a comma
        // decimal separator.
        presenter.pay(binding.textEditInvoiceAmount.text.toString(), bank)
    }

    private fun onInvoiceAmountFocusChange(binding: BankListBinding, view: View, hasFocus: Boolean) {
        // Characters other than digits and separators are stripped first. On focus loss the amount
        // is formatted with formatEuroPrice, dots become commas and the suffix " €" is shown; for
        // example, a formatted "12.50" appears as "12,50 €". On focus gain only the stripped text
        // is shown, with an empty suffix.
        val rawAmount = binding.textEditInvoiceAmount.text.toString().keepDigitsAndSeparators()
        val amount = if (!hasFocus) {
            // The keyboard is hidden only on focus loss, using chooseBankTitle as the view passed
            // to KeyboardUtils.
            KeyboardUtils.hideKeyboard(activity, binding.chooseBankTitle)
            rawAmount.formatEuroPrice()
        } else {
            rawAmount
        }
        binding.textEditInvoiceAmount.setTextWithoutFilters(amount.replace(".", ","))
        binding.textEditInvoiceAmount.suffix = if (hasFocus) "" else " €"
    }
}
