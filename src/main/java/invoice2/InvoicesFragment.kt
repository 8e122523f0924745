/*
 * Runs the invoice screen as a dialog controller. It inflates the view binding, injects the
 * account store and support-messages presenter, then points each button at a handler, and most
 * handlers log an analytics event before pushing another controller onto the router. The binding
 * lives from onCreateView to onDestroyView. The presenter is attached in onAttach and detached in
 * onDetach, and in between it drives the notification badge through setNewMessageVisibility. When
 * the bill view reports a denied storage permission, a dialog either posts a permission request on
 * the bus or opens the app settings.
 */
package invoice2

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import summary.StatisticsController
import app.binding.InvoicesEntryBinding
import com.npdconcept.android.tele2.postpaid.R
import app.events.StoragePermissionRequest
import app.common.openAppSettings
import java.math.BigDecimal
import javax.inject.Inject
import app.base.BaseDialogController
import app.home.HomeController
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.main.bills.bank.banklist.BankListController
import lv.tele2.app.ui.creditlimit.CreditLimitFragment
import lv.tele2.app.ui.widget.invoices.InvoiceBillView
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RxBus
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.RouterFactory
import so.MessageVisibilityView
import so.SupportMessagesPresenter
import app.account.AccountStore
import app.address.InvoiceDeliveryFragment
import app.invoice2.InvoiceInsuranceFragment

class InvoicesFragment : BaseDialogController(), MessageVisibilityView {
    /**
     * Non-null only between onCreateView and onDestroyView, and every !! access in this class
     * assumes a view currently exists.
     */
    private var binding: InvoicesEntryBinding? = null

    @Inject
    lateinit var accountHelper: AccountStore

    @Inject
    lateinit var presenter: SupportMessagesPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = InvoicesEntryBinding.inflate(inflater, container, false)

        // Injection has to come before bindViews, which reads accountHelper.isOwner(). activity!!
        // throws if the controller has no activity at this point.
        Tele2App.getAppComponent(activity!!).inject(this)
        bindViews()

        return binding!!.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Cleared so the controller does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach. The presenter attached next may call setNewMessageVisibility,
        // which dereferences the binding.
        binding!!.infoBlock.moreButton.setOnClickListener(::onMoreInvoicesClick)
        presenter.attach(this)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // After detach the presenter no longer has this view to update the badge on.
        presenter.detach()
    }

    private fun bindViews() {
        binding!!.apply {
            drawerToggle.setOnClickListener(::onBackClick)
            invoicesButton.setOnClickListener(::onInvoiceBillsClick)
            billView.permissionDeniedListener = ::onStoragePermissionDenied
            // Ownership is read once, when the view is created, so the button's visibility does
            // not change until the view is rebuilt.
            costLimitsButton.visibility = if (accountHelper.isOwner()) View.VISIBLE else View.GONE
            costLimitsButton.setOnClickListener(::onCostLimitsClick)
            settingsButton.setOnClickListener(::onAddActionClick)
            statisticsButton.setOnClickListener(::onProfileClick)
            insuranceButton.setOnClickListener(::onInvoiceInsuranceClick)
            // Wraps the method reference in the bill view's listener type. Each pay request
            // carries an amount and an outstanding status into the bank list.
            billView.payBillsListener = InvoiceBillView.PayBillsListener(::openBankListFromListener)
            billView.baseViewListener = this@InvoicesFragment
        }
    }

    override fun setNewMessageVisibility(visible: Boolean) {
        binding!!.notificationBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onBackClick(view: View) {
        (parentController as? HomeController)?.openDrawer()
    }

    private fun onInvoiceBillsClick(view: View) {
        AnalyticsTracker.logEvent(getString(R.string.analytics_invoice_bills), getString(R.string.analytics_category_invoice_screen))
        val controller = RouterFactory.createStackedRouter(InvoicesFragment2())
        router.pushController(controller)
    }

    private fun onCostLimitsClick(view: View) {
        AnalyticsTracker.logEvent(getString(R.string.analytics_invoice_cost_limits), getString(R.string.analytics_category_invoice_screen))
        val controller = RouterFactory.createStackedRouter(CreditLimitFragment())
        router.pushController(controller)
    }

    private fun onProfileClick(view: View) {
        AnalyticsTracker.logEvent(getString(R.string.analytics_statistics), getString(R.string.analytics_category_profile_screen))
        router.pushController(RouterFactory.createStackedRouter(StatisticsController()))
    }

    private fun onAddActionClick(view: View) {
        val controller = RouterFactory.createStackedRouter(InvoiceDeliveryFragment())
        router.pushController(controller)
    }

    private fun onInvoiceInsuranceClick(view: View) {
        val controller = RouterFactory.createStackedRouter(InvoiceInsuranceFragment())
        // The pushed controller carries this tag, so it can be found by it on the router.
        controller.tag("InvInsCtrlTag")
        router.pushController(controller)
    }

    private fun onMoreInvoicesClick(view: View) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_info_block_invoices), getString(R.string.analytics_category_invoice_screen), getString(R.string.analytics_label_info_block))
        FormatUtils.openUrl(getString(R.string.invoice_more_link), activity)
    }

    private fun onStoragePermissionDenied() {
        showStoragePermissionDialog()
    }

    // Offers to ask for the permission again, or to open the app settings when the system will no longer ask
    private fun showStoragePermissionDialog() {
        // This runs after a denial. True means the system will still show the prompt, so the
        // button asks again. False gives the settings button instead.
        val hasDenied = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        showDialog(positiveRes = if (hasDenied) R.string.btn_give_permission else R.string.button_settings, messageRes = R.string.external_storage_permission) {
            // Settings are opened only when an application context is available. Otherwise the
            // click does nothing.
            if (hasDenied) requestStoragePermissionFromDialog() else if(applicationContext != null) applicationContext!!.openAppSettings()
        }
    }

    private fun requestStoragePermissionFromDialog() {
        requestWriteStoragePermission()
    }

    /**
     * Takes a non-null status and forwards it to openBankList.
     */
    private fun openBankListFromListener(amount: BigDecimal, status: OutstandingPaymentAmount.OutstandingStatus) {
        openBankList(amount, status)
    }

    private fun openBankList(amount: BigDecimal, status: OutstandingPaymentAmount.OutstandingStatus) {
        // The amount and status pass unchanged into the bank list controller, which is stacked on
        // top of this screen.
        val controller = BankListController(amount, status)
        router.pushController(RouterFactory.createStackedRouter(controller))
    }

    private fun requestWriteStoragePermission() {
        val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // No request is made here. The event is posted on the RxBus instance, and any subscriber
        // to StoragePermissionRequest performs the actual permission prompt.
        RxBus.instance.post(StoragePermissionRequest(storagePermissions))
    }
}
