/*
 * Shows one repair's title, date and status, a follow button and the repair's history list. The
 * constructor packs the repair, a search query and the screen to open after following into the
 * args bundle. createView injects dependencies, reads those args back and inflates the binding;
 * onViewBound fills the header and creates the list adapter in setupViews. onViewAttached then
 * hands the repair's history to the presenter, which calls showHistory, and after a follow change
 * it calls openRepairMain or openOverview. The binding is cleared in onDestroyView, so members
 * built on it work only between createView and onDestroyView.
 */
package app.prisatra.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.PrisaTraDetailsBinding
import app.dashboard.OverviewController
import app.language.LanguageManager
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.utils.RouterFactory
import prisatra.ui.RepairDetailsListItem
import prisatra.ui.RepairScreen
import prisatra.ui.RepairUiHelper

class RepairDetailsFragment : BaseController, RepairDetailsView {

    @Inject
    lateinit var presenter: RepairDetailsPresenter

    @Inject
    lateinit var translationsUseCase: LanguageManager

    private lateinit var repairInfo: RepairStatusInfo
    private var binding: PrisaTraDetailsBinding? = null
    /**
     * This is passed to presenter.follow unchanged and picks the navigation done once the follow
     * request succeeds.
     */
    private lateinit var navigateAfterFollow: RepairScreen

    private lateinit var searchQuery: String

    /**
     * This throws NullPointerException if it is used before createView has run or after
     * onDestroyView has run.
     */
    private val requireBinding: PrisaTraDetailsBinding
        get() = binding!!

    /**
     * Reads the adapter set in setupViews, so each use must come after setupViews has run.
     */
    private val adapter: HistoryAdapter
        get() = requireBinding.historyList.adapter as HistoryAdapter

    constructor(args: Bundle) : super(args)

    /**
     * All three values go into the args bundle, so the Bundle constructor alone can rebuild the
     * screen; RepairStatusInfo and RepairScreen are read back with getParcelable, so both must be
     * Parcelable.
     */
    constructor(
        repairInfo: RepairStatusInfo,
        searchQuery: String,
        navigateAfterFollow: RepairScreen
    ) : this(bundleOf(
        KEY_REPAIR_INFO to repairInfo,
        KEY_SEARCH_QUERY to searchQuery,
        KEY_NAVIGATE_AFTER_FOLLOW to navigateAfterFollow)
    )

    private fun setupViews() {
        with(requireBinding) {
            // activity!! throws if the controller is not attached to an activity at this point.
            historyList.layoutManager = LinearLayoutManager(activity!!)
            // A new adapter is made each time the view is bound, and the adapter getter casts this
            // value back, so showHistory works only after this line.
            historyList.adapter = HistoryAdapter(translationsUseCase)
            includeRepairInfo.textRepairTitle.text = repairInfo.title
            includeRepairInfo.textRepairDate.text = repairInfo.date
            includeRepairInfo.textRepairStatus.text = repairInfo.status
            includeRepairInfo.buttonOpenDetails.isVisible = false
            // The click lambda reads repairInfo when it runs, not when it is set up, so it sends
            // the id and followState that repairInfo holds at click time.
            RepairUiHelper.bindFollowButton(
                includeRepairInfo,
                repairInfo.followState
            ) {
                presenter.follow(
                    deviceId = repairInfo.id,
                    followState = repairInfo.followState,
                    navigateToAfterFollow = navigateAfterFollow
                )
            }
        }
    }

    override fun openOverview() {
        router.setRoot(
            RouterFactory.createRouterWithCustomTransitions(
                OverviewController()
            )
        )
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must come first: setupViews uses translationsUseCase, and onViewAttached and
        // the follow button use presenter.
        Tele2App.appComponent(activity).inject(this)

        // Each !! here throws if the bundle lacks the key, which happens if the Bundle constructor
        // gets args that were not built by the three-value constructor.
        repairInfo = args.getParcelable(KEY_REPAIR_INFO)!!
        navigateAfterFollow = args.getParcelable(KEY_NAVIGATE_AFTER_FOLLOW)!!
        searchQuery = args.getString(KEY_SEARCH_QUERY)!!
        binding = PrisaTraDetailsBinding.inflate(
                inflater,
                container,
                false
        )
        return requireBinding.root
    }

    override fun showHistory(listItems: List<RepairDetailsListItem>) {
        adapter.submitItems(listItems)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        repairInfo = args.getParcelable(KEY_REPAIR_INFO)!!
        searchQuery = args.getString(KEY_SEARCH_QUERY)!!

        setupViews()
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // attachView at once pushes the history to showHistory, which uses the adapter, so
        // setupViews in onViewBound must already have run; each attach rebuilds the list.
        presenter.attachView(this, repairInfo.history)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Releasing the binding here lets the detached views be freed while the controller itself
        // lives on.
        binding = null
    }

    override fun openRepairMain() {
        // Removes this controller, so the user returns to the controller below it on the stack.
        router.popCurrentController()
    }

    companion object {

        private const val KEY_REPAIR_INFO = "key_repair_info"
        private const val KEY_SEARCH_QUERY = "key_search_query"
        private const val KEY_NAVIGATE_AFTER_FOLLOW = "key_navigate_after_follow"
    }
}
