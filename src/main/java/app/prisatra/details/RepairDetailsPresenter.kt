/*
 * Builds the history rows for the repair details screen and sends follow requests. attachView must
 * run first, because it sets the lateinit view that every other path uses, and it then shows the
 * history at once. follow hides the view while the request runs and shows it again when the
 * request ends. On success it navigates, and on failure it shows a mapped error message.
 */
package app.prisatra.details

import app.language.ErrorMessageMapper
import app.language.StringResources
import app.repair.RepairFollowInteractor
import disposables.CompositeDisposable
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.prisatra.RepairServiceOrder
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import prisatra.ui.RepairScreen
import prisatra.ui.RepairUiHelper

class RepairDetailsPresenter(
        private val useCase: RepairFollowInteractor,
        private val translator: StringResources,
        private val errorHandler: ErrorMessageMapper,
) {

    private lateinit var view: RepairDetailsView

    private val disposables = CompositeDisposable()

    fun follow(
            deviceId: String,
            followState: RepairStatusInfo.FollowState,
            navigateToAfterFollow: RepairScreen
    ) {
        // doOnSubscribe hides the view before the request starts, and doAfterTerminate runs after
        // the success or error callback, so the view is shown again in both cases.
        val single = useCase.changeFollowState(deviceId, followState)
                .doOnSubscribe { view.onHide() }
                .doAfterTerminate { view.onShow() }

        val disposable = single
                .subscribe(
                        { response ->
                            when (navigateToAfterFollow) {
                                RepairScreen.REPAIR_MAIN -> view.openRepairMain()
                                RepairScreen.OVERVIEW -> view.openOverview()
                                else -> Unit
                            }
                        },
                        { error ->
                            view.showError(error, errorHandler.toErrorMessage(error).message)
                        }
                )

        // Kept so that the request can be disposed of together with any others.
        disposables.add(disposable)
    }

    private fun showRepairHistory(repairs: List<RepairServiceOrder>) {
        val number = translator.getString(R.string.phone_repair_device_repair_history)
        // If the string resource reads "History", the template is "History (%s)"; the %s stays
        // unformatted and is passed as is to buildListItems.
        val template = "$number (%s)"
        val listItems = RepairUiHelper.buildListItems(repairs, template)
        view.showHistory(listItems)
    }

    fun attachView(view: RepairDetailsView, repairs: List<RepairServiceOrder>) {
        this.view = view
        showRepairHistory(repairs)
    }
}
