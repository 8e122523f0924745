package so

import app.rx.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import support.SupportTicketsModel

/**
 * Shows the unread support message badge on the attached view: visible while the unread count
 * is above zero, hidden when it is zero or cannot be loaded.
 */
class SupportMessagesPresenter(
    private val supportTicketsModel: SupportTicketsModel,
    private val schedulers: AppSchedulers
) {

    private val subscriptions = CompositeDisposable()
    private var view: MessageVisibilityView? = null

    fun attach(view: MessageVisibilityView) {
        this.view = view
        subscriptions.add(
            supportTicketsModel.getUnreadCount()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { count -> this.view?.setNewMessageVisibility(count > 0) },
                    { this.view?.setNewMessageVisibility(false) }
                )
        )
    }

    fun detach() {
        subscriptions.clear()
        view = null
    }
}
