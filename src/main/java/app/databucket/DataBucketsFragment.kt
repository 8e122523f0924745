/*
 * Android screen controller that shows data bucket offers and runs ordering through an injected
 * presenter, which calls back through the DataBucketView methods. The presenter is attached and
 * detached with the view's attach lifecycle, after createView has built the binding. Tapping an
 * offer opens a confirmation dialog, and confirming asks the presenter to order. A successful
 * order comes back as showLoadingIndicator, which opens a success dialog whose close button
 * reloads the list. An empty result or a load failure hides the list and shows the empty text.
 */
package app.databucket

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.DataBucketsControllerBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.common.Tele2OrderConfirmDialog

class DataBucketsFragment : BaseController(), DataBucketView {

    @Inject
    lateinit var presenter: DataBucketsPresenter

    private lateinit var binding: DataBucketsControllerBinding

    /**
     * Builds a fresh layout manager and adapter on every call; canOrder arrives as the inverse of
     * the pending flag, and the adapter's item callback opens the order confirmation.
     */
    override fun showList(dataPlans: List<DataBucketItem>, canOrder: Boolean) {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = DataBucketAdapter(dataPlans, activity!!, canOrder) { showOrderConfirmDialog(it) }
            visibility = View.VISIBLE

            binding.emptyText.visibility = View.GONE

        }
    }

    /**
     * The presenter passes isOrderPending here, so true gives a blue toolbar, white title and
     * chevron and the pending-order warning, while false gives a transparent toolbar, gray title
     * and icon and clears the warning; the notification background is blue in both cases.
     */
    override fun setOrderButtonsEnabled(enabled: Boolean) {
        val buttonColor = ResourcesCompat.getColor(resources!!, R.color.DodgerBlue, binding.root.context.theme)
        val backgroundColor = if (enabled) buttonColor else Color.TRANSPARENT
        val titleColor = if (enabled) Color.WHITE else ResourcesCompat.getColor(resources!!, R.color.DarkGray, binding.root.context.theme)
        val iconRes = if (enabled) R.drawable.ic_chevron_left_white else R.drawable.ic_chevron_left_gray
        val warningText = if (enabled) getString(R.string.warning_pending_order) else null
        binding.apply {
            toolbar.setBackgroundColor(backgroundColor)
            toolbar.setTitleTextColor(titleColor)
            toolbar.setIcon(iconRes)
            topNotification.setError(warningText)
            topNotification.setNotificationBackgroundColor(buttonColor)
        }
    }

    /**
     * Called by the presenter after a successful order: opens a success dialog whose close button
     * dismisses it and reloads the offers.
     */
    override fun showLoadingIndicator() {
        onShow()

        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setTitle(getString(R.string.data_order_success_title))
            .setMessage(getString(R.string.dialog_congratulation_message))
            .setPositiveButton(getString(R.string.close)) { dialog -> onOrderSuccessConfirmed(dialog) }
            .create()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection comes first so presenter is set before onViewAttached uses it.
        Tele2App.appComponent(activity).inject(this)
        binding = DataBucketsControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun hideLoadingIndicator() {
        with(binding) {
            recyclerView.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)
    }

    private fun showOrderConfirmDialog(dataPlan: DataBucketItem) {
        Tele2OrderConfirmDialog.OrderConfirmBuilder(activity)
            .setPositiveButtonVisible(true)
            .setPositiveButton(getString(R.string.btn_order)) { dialog -> onOrderConfirmed(dataPlan, dialog) }
            .setNegativeButton(getString(R.string.close)) { dialog -> dismissDialog(dialog) }
            .setTitle(dataPlan.name)
            .setMessage(dataPlan.orderConfirmationPopupText)
            .create()
    }

    /**
     * Starts the order by offer id and closes the dialog at once, without waiting for the result.
     */
    private fun onOrderConfirmed(dataPlan: DataBucketItem, dialog: Tele2Dialog) {
        presenter.orderDataBucket(dataPlan.id)
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Tele2Dialog) {
        dialog.dismiss()
    }

    private fun onOrderSuccessConfirmed(dialog: Tele2Dialog) {
        dialog.dismiss()
        presenter.reloadDataBuckets()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun showErrorMessage() {
        onShow()

        tele2Dialogs?.showCancelableError(getString(R.string.error_server))
    }
}
