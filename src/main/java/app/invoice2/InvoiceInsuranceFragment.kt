/*
 * Shows a user's invoice insurance plans, or an offer to buy one, and runs the cancellation flow.
 * The presenter is injected in createView, attached in onViewAttached and detached in
 * onViewDetached, and in between it calls either showItems or showOffer. Tapping a row's options
 * icon opens CancelPlanBottomSheet. Its confirm button opens a confirmation dialog, and that
 * dialog's positive button dismisses it and asks the presenter to cancel the plan by id and policy
 * number. An enabled offer button pushes an order screen onto the router.
 */
package app.invoice2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.InvoiceInsuranceBinding2
import sn.OrderInsuranceFragment
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.common.Tele2OrderConfirmDialog
import lv.tele2.app.utils.BulletListFormatter
import lv.tele2.app.utils.EuroAmountFormatter
import lv.tele2.app.utils.RouterFactory

class InvoiceInsuranceFragment : BaseController(), InvoiceInsuranceView {

    private lateinit var adapter: InvoiceInsuranceAdapter
    lateinit var presenter: InvoiceInsurancePresenter
    /**
     * Null outside the span from createView to onDestroyView; bindingNonNull throws if read
     * outside that span, for example from a late presenter call.
     */
    private var binding: InvoiceInsuranceBinding2? = null

    private val bindingNonNull get() = binding!!

    private fun showCancelPlanSheet(planId: Int, policyNumber: String) {
        CancelPlanBottomSheet.create(bindingNonNull.root.context) {
            showCancelConfirmDialog(planId, policyNumber)
        }
            .show()
    }

    /**
     * bindOffer passes the negation of isOfferPending as isEnabled, so a pending offer gets a grey
     * button whose click does nothing.
     */
    private fun bindActionButton(isEnabled: Boolean, offer: InvoiceOfferDomain) {
        val binding = bindingNonNull
        if (isEnabled) {
            binding.proceedButton.setOnClickListener { onActionEnabledClick(offer, binding, it) }
        } else {
            binding.proceedButton.setOnClickListener(this::onActionDisabledClick)
            val color = ContextCompat.getColor(binding.proceedButton.context, R.color.bannerColorDisabled)
            binding.proceedButton.setBackgroundColor(color)
        }
    }

    private fun onActionEnabledClick(offer: InvoiceOfferDomain, binding: InvoiceInsuranceBinding2, view: View) {
        // The order screen receives the offer's price id, email, prices and bullets, wrapped in a
        // stacked router.
        router.pushController(
            RouterFactory.createStackedRouter(
                OrderInsuranceFragment(
                    offer.priceId,
                    offer.email,
                    offer.price,
                    offer.oldPrice,
                    offer.bulletsInfo
                )
            )
        )

        val color = ContextCompat.getColor(binding.proceedButton.context, R.color.bannerColor)
        binding.proceedButton.setBackgroundColor(color)
    }

    private fun onActionDisabledClick(view: View) {

    }

    private fun bindOffer(offer: InvoiceOfferDomain) {
        val binding = bindingNonNull

        // A pending offer shows the info banner with the pending text, and the action button below
        // is disabled for the same case.
        if (offer.isOfferPending) {
            binding.invoiceInfoContainer.visibility = View.VISIBLE
            binding.invoiceInfoText.text = this.getString(R.string.invoice_insurance_pending)
        } else {
            binding.invoiceInfoContainer.visibility = View.GONE
        }

        if (offer.oldPrice != null) {
            binding.currentPrice.text = EuroAmountFormatter.formatEuro(offer.oldPrice)
            binding.oldPrice.text = EuroAmountFormatter.formatEuro(offer.price)
            binding.oldPrice.visibility = View.VISIBLE
        } else {
            binding.currentPrice.text = EuroAmountFormatter.formatEuro(offer.price)
            // INVISIBLE rather than GONE keeps the space of the second price line, so the layout
            // does not shift.
            binding.oldPrice.visibility = View.INVISIBLE
        }
        binding.bannerTitle.text = getString(offer.headerTitle)

        binding.bannerIcon.apply {
            setImageDrawable(ContextCompat.getDrawable(context, offer.headerImage))
        }

        val resources = binding.invoiceOfferDescription.context
        val color = ContextCompat.getColor(resources, R.color.textSecondaryColor)
        binding.invoiceOfferDescription.text = BulletListFormatter.buildBulletList(offer.bulletsInfo, color)

        // The offer and the item list share one screen, so showing the offer hides the list.
        binding.recyclerViewInvoiceInsurance.visibility = View.GONE
        binding.invoiceInsuranceOfferContainer.visibility = View.VISIBLE

        bindActionButton(!offer.isOfferPending, offer)
    }

    private fun showCancelConfirmDialog(planId: Int, policyNumber: String) {
        val dialog = Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setMessage(getString(R.string.invoice_insurance_cancel_description))
            .setCardColor(ContextCompat.getColor(activity!!, R.color.CoralRed))
            .setPositiveButton(getString(R.string.confirm)) {
                onConfirmCancel(planId, policyNumber, it)
            }
            .setNegativeButton(getString(R.string.cancel)) {
                onDismissCancel(it)
            }
            .create()
        setDialog(dialog)
    }

    private fun onConfirmCancel(planId: Int, policyNumber: String, dialog: Tele2Dialog?) {
        // The dialog argument may be null; dismissal is then skipped, but the cancel request is
        // still sent.
        dialog?.dismiss()
        presenter.cancelInvoiceInsurance(planId, policyNumber)
    }

    private fun onDismissCancel(dialog: Tele2Dialog?) {

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = InvoiceInsuranceBinding2.inflate(inflater, container, false)
        // Injection must run before onViewAttached, which uses presenter; presenter is lateinit
        // and throws if it is read before injection.
        Tele2App.getAppComponent(activity).inject(this)
        return bindingNonNull.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)
    }

    override fun showItems(items: List<InvoiceInsuranceItem>) {
        // An empty list replaces both the list and the offer with the info banner and its
        // empty-state text.
        if (items.isEmpty()) {
            bindingNonNull.recyclerViewInvoiceInsurance.visibility = View.GONE
            bindingNonNull.invoiceInfoContainer.visibility = View.VISIBLE
            bindingNonNull.invoiceInfoText.text = getString(R.string.invoice_insurance_empty)
            bindingNonNull.invoiceInsuranceOfferContainer.visibility = View.GONE

            return
        }

        bindingNonNull.invoiceInfoContainer.visibility = View.GONE
        bindingNonNull.recyclerViewInvoiceInsurance.visibility = View.VISIBLE

        // Each call builds a new layout manager and adapter, so a later showItems replaces the
        // whole list instead of updating it.
        bindingNonNull.recyclerViewInvoiceInsurance.layoutManager = LinearLayoutManager(view?.context)
        adapter = InvoiceInsuranceAdapter(items) { planId, policyNumber ->
            showCancelPlanSheet(planId, policyNumber)
        }
        bindingNonNull.recyclerViewInvoiceInsurance.adapter = adapter
    }

    override fun showOffer(offer: InvoiceOfferDomain) {
        bindOffer(offer)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Once the binding is cleared, this object no longer holds references to the destroyed
        // views.
        binding = null
    }

    companion object
}
