/*
 * Shows the core services as one scrolling list, active ones first and then available ones, and
 * passes switch toggles to the injected presenter. The sequence is: onCreateView injects the
 * presenter, inflates the binding and builds an empty adapter; onViewAttached attaches the
 * presenter and asks it to reload; the presenter then answers through the view methods such as
 * showCoreItems, showError and showNotRemovableDialog. The binding exists only between
 * onCreateView and onDestroyView, and any viewBinding access outside that window throws.
 * onViewDetached hands the presenter a null view again.
 */
package app.coreservices2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogController
import app.binding.VasListControllerBinding
import app.config.ScreenConfig
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import eu.davidea.flexibleadapter.FlexibleAdapter
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.entities.CoreServiceEntity
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.BundleBuilder
import lv.tele2.app.utils.ViewUtils

class CoreServicesFragment(bundle: Bundle) : BaseDialogController(bundle), CoreServicesView {

    /**
     * Stores the screen config in the bundle under the key "config" and passes that bundle to the
     * primary constructor.
     */
    constructor(config: ScreenConfig) : this(BundleBuilder(Bundle()).putSerializable("config", config).bundle)

    @Inject
    lateinit var presenter: CoreServicesPresenter

    private lateinit var adapter: FlexibleAdapter<CoreServiceItem>

    /**
     * Kept after showCoreItems so refreshCoreItems can rebuild the list without asking the
     * presenter; both stay null until the first showCoreItems call, and refreshCoreItems throws
     * before then.
     */
    private var activeItems: MutableList<CoreServiceItem>? = null
    private var availableItems: MutableList<CoreServiceItem>? = null

    private var binding: VasListControllerBinding? = null
    private var dialog: Tele2Dialog? = null
    private val viewBinding
        get() = binding!!

    companion object


    private fun setupViews() {
        // Starts with no items; showCoreItems and refreshCoreItems fill it later through
        // updateDataSet.
        adapter = FlexibleAdapter(null)
        AnalyticsTracker.logScreen(activity, getString(R.string.analytics_core_services))

        // Pads the notification 25 dp left and right and 12 dp top and bottom, converted to pixels
        // for the current screen.
        viewBinding.topNotification.container.setPadding(
                ViewUtils.dpToPx(activity!!, 25), ViewUtils.dpToPx(activity!!, 12),
                ViewUtils.dpToPx(activity!!, 25), ViewUtils.dpToPx(activity!!, 12)
        )
        viewBinding.topNotification.setNotificationBackgroundColor(resources!!.getColor(R.color.DodgerBlue))
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@CoreServicesFragment.adapter
        }
    }

    private fun dismissDialog(dialogView: Tele2Dialog) {
        dialogView.dismiss()
    }

    private fun sendCoreToggleAnalytics(me: Boolean) {
        AnalyticsTracker.logEventWithLabel(
            if (me) getString(R.string.analytics_enable_core) else getString(R.string.analytics_disable_core),
            (getString(R.string.analytics_core_services)),
            getString(R.string.analytics_label_cta)
        )
    }

    /**
     * Reaches only the items the adapter holds at this moment, so it must run after updateDataSet
     * or new items would have no listener.
     */
    private fun setSwitchListenerOnItems(listener: CoreServiceItem.CoreSwitchListener) {
        adapter.currentItems.forEach { it.listener = listener }
    }

    override fun showCoreItems(
        activeCoreItems: MutableList<CoreServiceItem>,
        availableCoreItems: MutableList<CoreServiceItem>
    ) {
        activeItems = activeCoreItems
        availableItems = availableCoreItems
        // The empty text appears only when both lists are empty; one non-empty list is enough to
        // show the recycler.
        if (availableItems!!.isEmpty() && activeItems!!.isEmpty()) {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.emptyText.visibility = View.VISIBLE
        } else {
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.emptyText.visibility = View.GONE
            // Active items come first in the combined list.
            adapter.updateDataSet(activeCoreItems + availableCoreItems)

            setSwitchListenerOnItems(object : CoreServiceItem.CoreSwitchListener {
                override fun onSwitchChanged(coreEntity: CoreServiceEntity, isOn: Boolean) {
                    // Turning a switch off asks the presenter to handle removal, passing whether
                    // the service is removable; turning it on asks for activation by id and
                    // category. The analytics event follows either call.
                    if (!isOn) {
                        presenter.onCoreServiceSwitched(coreEntity.id, coreEntity.isRemovable)
                    } else {
                        presenter.activateCoreService(coreEntity.id, coreEntity.category ?: "")
                    }
                    sendCoreToggleAnalytics(isOn)
                }
            })
        }
    }

    override fun refreshCoreItems() {
        // Rebuilds from the same item objects, so the listeners set earlier stay in place, and
        // rebinding shows each switch in the checked state its item was built with, which puts
        // back any switch the user moved.
        adapter.updateDataSet(activeItems!! + availableItems!!.toList())
    }

    override fun showError(messageResId: Int) {
        // Error look: blue toolbar with a white title and a white back chevron; resetToolbar puts
        // back the transparent, gray style.
        viewBinding.toolbar.setBackgroundColor(resources!!.getColor(R.color.DodgerBlue))
        viewBinding.toolbar.setTitleTextColor(resources!!.getColor(R.color.White))
        viewBinding.toolbar.setIcon(R.drawable.ic_chevron_left_white)
        viewBinding.topNotification.setError(messageResId)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The adapter is put back here because onViewDetached removes it; the presenter is
        // attached before reloadCores so that its answers can reach this view.
        viewBinding.recyclerView.adapter = adapter
        presenter.attachView(this)
        presenter.reloadCores()
    }

    override fun showNotRemovableDialog() {
        // Any earlier dialog is dismissed first so that at most one not-removable dialog is held;
        // the OK button dismisses the dialog it belongs to.
        dialog?.dismiss()
        dialog = Tele2Dialog.Builder(viewBinding.root.context)
            .setErrorAndShakeInfo(true, false)
            .setTitle(getString(R.string.vas_is_removable_false_title))
            .setMessage(getString(R.string.vas_is_removable_false_description))
            .setNegativeButton(getString(R.string.ok)) { view -> dismissDialog(view) }
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection runs first, so the presenter is set before onViewAttached uses it.
        Tele2App.getAppComponent(activity).inject(this)
        binding = VasListControllerBinding.inflate(inflater, container, false)
        setupViews()
        return viewBinding.root
    }

    override fun onDestroyView(view: View) {
        // After this, binding and dialog are null and viewBinding throws until the next
        // onCreateView.
        super.onDestroyView(view)
        viewBinding.recyclerView.adapter = null
        binding = null
        dialog = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        viewBinding.recyclerView.adapter = null
        // Clears the list adapter and gives the presenter a null view in place of this one.
        presenter.attachView(null)
    }

    // Restores the toolbar and the notification to their normal look
    override fun resetToolbar() {
        viewBinding.toolbar.setBackgroundColor(resources!!.getColor(android.R.color.transparent))
        viewBinding.toolbar.setTitleTextColor(resources!!.getColor(R.color.DarkGray))
        viewBinding.toolbar.setIcon(R.drawable.ic_chevron_left_gray)
        viewBinding.topNotification.setError(null as String?)
    }

    override fun showPendingMessage() {
        // Logs an analytics event under the error label; this method shows nothing on screen.
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_pending_core_message),
            getString(R.string.analytics_core_services),
            getString(R.string.analytics_label_error)
        )
    }

}
