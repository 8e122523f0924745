package app.prisatra.status

import app.language.ErrorMessageMapper
import app.repair.RepairFollowInteractor
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import timber.log.Timber

class RepairStatusPresenter(
    private val useCase: RepairFollowInteractor,
    private val errorHandler: ErrorMessageMapper,
) {

    /**
     * Stays null until bindView; every callback reads it through ?. so results that arrive before
     * a bind are dropped.
     */
    private var view: RepairStatusView? = null
    private val disposables = fh.a_2()

    fun bindView(view: RepairStatusView, info: RepairStatusInfo?) {
        this.view = view

        // A null info means there is nothing to show yet, so the empty state is rendered instead
        // of a list.
        if (info != null) {
            view.showRepairs(hi.q_2.e(info))
        } else {
            view.showEmpty()
        }
    }

    fun dispose() {
        disposables.d()
    }

    fun search(query: String) {
        disposables.b(
            useCase.search(query)
                .l { view?.onHide() }
                .j { view?.onShow() }
                .E(
                    {
                        // A result with an empty id counts as no match and shows the empty state,
                        // not a row.
                        if (it.id.isEmpty()) {
                            view?.showEmpty()
                        } else {
                            view?.showRepairs(hi.q_2.e(it))
                        }
                    },
                    { e ->
                        Timber.d(e)
                        // Search failures are only logged and shown as empty, unlike follow
                        // changes, which report an error to the view.
                        view?.showEmpty()
                    }
                )
        )
    }

    fun onFollowChange(deviceId: String, followState: RepairStatusInfo.FollowState) {
        disposables.b(
            useCase.changeFollowState(deviceId, followState)
                .l { view?.onHide() }
                .j { view?.onShow() }
                .E(
                    { view?.showFollowSuccess() },
                    { e -> view?.showError(e, errorHandler.toErrorMessage(e).valueRes) }
                )
        )
    }
}
