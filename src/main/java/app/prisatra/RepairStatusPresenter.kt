/*
 * Drives a repair-status screen. Attaching a view loads the followed repairs and allows stale
 * data; searches and follow-state changes go through the same interactor. Every subscription is
 * added to one CompositeDisposable, which detachView clears. Callbacks reach the view through a
 * nullable reference, so results that arrive after detaching go nowhere. Each request calls onHide
 * when subscribed and onShow after it ends, whether it succeeded or failed.
 */
package app.prisatra

import app.language.ErrorMessageMapper
import app.repair.RepairFollowInteractor
import disposables.CompositeDisposable
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.utils.FormatUtils
import timber.log.Timber

class RepairStatusPresenter(
   private val useCase: RepairFollowInteractor,
   private val errorHandler: ErrorMessageMapper
) {

    private val disposables = CompositeDisposable()
    private var view: RepairStatusView? = null

    fun attachView(view: RepairStatusView) {
        this.view = view
        loadRepairs(true)
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    private fun loadRepairs(useStaleData: Boolean) {
        // useStaleData is true only for the first load from attachView. The reload after a
        // follow-state change passes false.
        disposables.add(useCase.loadFollowedRepairs(useStaleData, FormatUtils.DATE_FORMATTER_API, FormatUtils.DATE_FORMATTER_DEFAULT)
            .doOnSubscribe { view?.onHide() }
            .doAfterTerminate { view?.onShow() }
            .subscribe(
                { view?.showRepairs(it) },
                {
                    Timber.d(it)
                    // The view gets both the raw throwable and the message mapped by
                    // ErrorMessageMapper.
                    view?.showError(it, errorHandler.toErrorMessage(it).message)
                }
            ))
    }

    fun searchRepair(query: String) {
        val searchDisposable = useCase.search(query)
            .doOnSubscribe { view?.onHide() }
            .doAfterTerminate { view?.onShow() }
            .subscribe(
                { status ->
                    if (status.id.isEmpty()) {
                        view?.showRepairNotFound(query)
                    } else {
                        view?.showRepairStatus(query, status)
                    }
                },
                { 
                    Timber.d(it)
                    view?.showRepairNotFound(query)
                }
            )
        
        disposables.add(searchDisposable)
    }

    fun updateFollowState(deviceId: String, followState: RepairStatusInfo.FollowState) {
        disposables.add(useCase.changeFollowState(deviceId, followState)
            .doOnSubscribe { view?.onHide() }
            .doAfterTerminate { view?.onShow() }
            .subscribe(
                { loadRepairs(false) },
                {
                    Timber.d(it)
                    view?.showError(it, errorHandler.toErrorMessage(it).message)
                }
            ))
    }
}
