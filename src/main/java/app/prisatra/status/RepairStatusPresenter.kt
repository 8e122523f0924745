/*
 * Drives a repair status view. bindView shows an initial entry or the empty state. search and
 * onFollowChange run use case calls that call onHide on subscribe and onShow after they end, then
 * pass the result to the view. dispose cancels every call added so far.
 */
package app.prisatra.status

import app.language.ErrorMessageMapper
import app.repair.RepairFollowInteractor
import disposables.CompositeDisposable
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import timber.log.Timber

class RepairStatusPresenter(
    private val useCase: RepairFollowInteractor,
    private val errorHandler: ErrorMessageMapper,
) {

    private var view: RepairStatusView? = null
    private val disposables = CompositeDisposable()

    /**
     * Call this before search or onFollowChange; until then their results go to a null view and
     * are dropped.
     */
    fun bindView(view: RepairStatusView, info: RepairStatusInfo?) {
        this.view = view

        if (info != null) {
            view.showRepairs(listOf(info))
        } else {
            view.showEmpty()
        }
    }

    fun dispose() {
        disposables.dispose()
    }

    fun search(query: String) {
        disposables.add(
            useCase.search(query)
                .doOnSubscribe { view?.onHide() }
                .doAfterTerminate { view?.onShow() }
                .subscribe(
                    {
                        // A result with an empty id counts as no match and shows the empty state,
                        // the same as a failed search.
                        if (it.id.isEmpty()) {
                            view?.showEmpty()
                        } else {
                            view?.showRepairs(listOf(it))
                        }
                    },
                    { e ->
                        Timber.d(e)
                        // Search errors are only logged at debug level and show no error message,
                        // unlike onFollowChange.
                        view?.showEmpty()
                    }
                )
        )
    }

    fun onFollowChange(deviceId: String, followState: RepairStatusInfo.FollowState) {
        disposables.add(
            useCase.changeFollowState(deviceId, followState)
                .doOnSubscribe { view?.onHide() }
                .doAfterTerminate { view?.onShow() }
                .subscribe(
                    { view?.showFollowSuccess() },
                    { e -> view?.showError(e, errorHandler.toErrorMessage(e).message) }
                )
        )
    }
}
