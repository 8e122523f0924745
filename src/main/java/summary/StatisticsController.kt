/*
 * A controller screen showing a usage summary. createView inflates the binding, injects the
 * presenter and wires up the list and the number spinner. Attaching makes this controller the
 * presenter's view and starts a load, detaching clears it, and destroying the view drops the
 * binding. The presenter then drives the screen through the SummaryView methods, and the ones that
 * touch the binding do nothing once it is gone.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.ViewSummaryBinding
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.BillingType
import lv.tele2.app.entities.SummaryItem
import lv.tele2.app.main.overview.summary.SummaryAdapter
import lv.tele2.app.utils.EuroAmountFormatter
import java.math.BigDecimal

/**
 * Usage statistics of the current billing period (warm billing), opened from the invoice tab.
 * Switching the number in the spinner reloads the summary for that number.
 */
class StatisticsController : BaseController(), SummaryView {

    @Inject
    lateinit var presenter: SummaryPresenter

    private var binding: ViewSummaryBinding? = null
    private val adapter = SummaryAdapter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = ViewSummaryBinding.inflate(inflater, container, false)
        this.binding = binding
        // Injection has to run before the spinner line below reads presenter, since reading the
        // lateinit property earlier would throw.
        Tele2App.getAppComponent(activity).inject(this)
        binding.summaryRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.summaryRecyclerView.adapter = adapter
        binding.userSpinnerView.impersonateListener = presenter.impersonateListener()
        return binding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.value = this
        // Runs on every attach, with both refresh flags false and no impersonation listener.
        presenter.loadSummary(forceRefresh = false, isRefresh = false, impersonateCompleteListener = null)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.value = null
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Cleared so that later presenter callbacks reach a null binding and change nothing.
        binding = null
    }

    override fun setLoading(loading: Boolean) {
        // true means loading has ended
        if (loading) hideLoading() else showLoading()
    }

    override fun setContentVisible(visible: Boolean) {
        binding?.run {
            summaryTotalView.isVisible = visible
            summaryRecyclerView.isVisible = visible
        }
    }

    override fun showBillingAmount(amount: BigDecimal, billingType: BillingType) {
        binding?.summarySumPriceView?.text = EuroAmountFormatter.formatEuro(amount)
    }

    override fun showEmptyState(show: Boolean) {
        binding?.emptyMessageBlock?.isVisible = show
    }

    override fun showSummaryItems(items: List<SummaryItem>) {
        adapter.setItems(items)
        // The whole list is redrawn after the items are replaced, because no finer change events
        // are sent.
        adapter.notifyDataSetChanged()
    }
}
