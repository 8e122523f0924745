/*
 * Wires a Conductor screen for repair lookup. RepairStatusPresenter answers searches and follow
 * changes through showRepairs, showRepairStatus and showRepairNotFound, while PosListLoader
 * answers the nearest point of sale button through showPosList. The binding exists only from
 * createView to onDestroyView, and the view callbacks drop results that arrive outside that span.
 * A found repair, a tapped followed repair and the point of sale list each open in a new stacked
 * router pushed onto this controller's router.
 */
package lv.tele2.app.ui.prisatra.main

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.PrisaTraBinding
import app.home.HomeController
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.poslist.PosListFragment
import app.poslist.PosListLoader
import app.poslist.PosListModel
import app.prisatra.RepairStatusPresenter
import app.prisatra.RepairStatusView
import app.prisatra.details.RepairDetailsFragment
import app.prisatra.status.RepairStatusAdapter
import app.rx.AppSchedulers
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.ui.BarcodeScanActivity
import lv.tele2.app.utils.RouterFactory
import prisatra.ui.RepairScreen

/**
 * Phone repair (drawer): the followed repairs, a search by repair number (typed or scanned from
 * the barcode) and a way to the nearest point of sale. Its fields are set by PrisaTraInjector.
 */
class PrisaTraController : BaseController(), RepairStatusView, PosListLoader.PosListLoaderView {

    /**
     * These fields are filled by the app component's inject call in createView, so none may be
     * used before that.
     */
    lateinit var tracker: ErrorMessageMapper
    lateinit var navigationHelper: PosListModel
    lateinit var posLoader: PosListLoader
    lateinit var presenter: RepairStatusPresenter
    lateinit var repairsSorter: AppSchedulers
    lateinit var permissionHelper: StringResources

    /**
     * Null outside the span from createView to onDestroyView; binding throws if read then, so late
     * callbacks check _binding instead.
     */
    private var _binding: PrisaTraBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: RepairStatusAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = PrisaTraBinding.inflate(inflater, container, false)
        Tele2App.getAppComponent(container.context).inject(this)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The first callback forwards follow toggles to the presenter. The second opens details
        // for a tapped followed repair with an empty search query, unlike a search result, which
        // carries the searched id.
        adapter = RepairStatusAdapter(
            view.resources,
            { deviceId, followState -> presenter.updateFollowState(deviceId, followState) },
            { repairInfo -> openDetails(repairInfo, "") }
        )
        with(binding) {
            followedRepairsList.layoutManager = LinearLayoutManager(view.context)
            followedRepairsList.adapter = adapter
            // Both the keyboard's search and done actions start a search with the field's text;
            // returning true consumes the action, and false lets other actions through.
            searchInput.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.searchRepair(textView.text.toString())
                    true
                } else {
                    false
                }
            }
            buttonScanBarcode.setOnClickListener {
                // The scan result comes back in onActivityResult under REQUEST_BARCODE.
                startActivityForResult(Intent(it.context, BarcodeScanActivity::class.java), REQUEST_BARCODE)
            }
            buttonNearestPos.setOnClickListener { posLoader.loadPosList(HomeController.POS_LIST_URL) }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Both are attached on each view attach and released in onDestroyView.
        posLoader.attachView(this)
        presenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val barcode = data?.getStringExtra(KEY_BARCODE_TEXT)
        // Only an accepted scan with text under KEY_BARCODE_TEXT counts; it is put in the search
        // field and searched exactly as if typed.
        if (requestCode == REQUEST_BARCODE && resultCode == Activity.RESULT_OK && barcode != null) {
            binding.searchInput.setText(barcode)
            presenter.searchRepair(barcode)
        }
    }

    override fun showRepairs(repairInfo: List<RepairStatusInfo>) {
        val binding = _binding ?: return
        // With no followed repairs the whole section is hidden, but the adapter still receives the
        // empty list.
        binding.followedRepairsContainer.isVisible = repairInfo.isNotEmpty()
        adapter.setItems(repairInfo)
    }

    override fun showRepairStatus(id: String, repairInfo: RepairStatusInfo) {
        val binding = _binding ?: return
        // Clears a not-found error left by an earlier search.
        binding.searchInputLayout.error = null
        openDetails(repairInfo, id)
    }

    override fun showRepairNotFound(id: String) {
        val binding = _binding ?: return
        binding.searchInputLayout.error = getString(R.string.phone_repair_not_found)
    }

    /**
     * Wraps the details screen in a stacked router so it opens on top of this one.
     */
    private fun openDetails(repairInfo: RepairStatusInfo, searchQuery: String) {
        router.pushController(RouterFactory.createStackedRouter(
            RepairDetailsFragment(repairInfo, searchQuery, RepairScreen.REPAIR_MAIN)
        ))
    }

    override fun showLoading() {
        onHide()
    }

    override fun hideLoading() {
        onShow()
    }

    override fun showPosList(posList: List<PosListResponseEntity>) {
        // A list arriving after the view is gone is dropped.
        if (_binding == null) return
        router.pushController(RouterFactory.createStackedRouter(PosListFragment(posList)))
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        posLoader.dispose()
        presenter.detachView()
        _binding = null
    }

    companion object {
        private const val REQUEST_BARCODE = 1
        private const val KEY_BARCODE_TEXT = "key_barcode_text"
    }
}
