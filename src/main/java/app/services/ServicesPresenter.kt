package app.services

import app.account.AccountStore
import app.insurance.MobileInsuranceCache
import app.rx.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import support.SupportTicketsModel

class ServicesPresenter(
    private val accountHelper: AccountStore,
    private val supportUseCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val mobileInsuranceModel: MobileInsuranceCache
) {

    /**
     * Holds the message-count subscription added in subscribeToMessageCount.
     */
    private val subscriptions = CompositeDisposable()
    private lateinit var view: ServicesView

    /**
     * Runs on every attach. Internet security is always shown; the other three flags follow the
     * residential check.
     */
    fun attachView(view: ServicesView) {
        this.view = view

        val isResidential = accountHelper.isResidential()

        subscribeToMessageCount()
        refreshMobileInsurances()
        view.setServiceButtonsVisibility(
                showTordeRia = true,
                showDataPlans = isResidential,
                showHomeInternet = isResidential,
                showElroVik = isResidential
        )
    }

    fun detachView() {
        subscriptions.clear()
    }

    /**
     * The view must be assigned before this runs, because both callbacks use it.
     */
    private fun subscribeToMessageCount() {
        subscriptions.add(supportUseCase
            .getUnreadCount()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
                .subscribe(
                        { count: Int ->
                            view.setNewMessageVisibility(count > 0)
                        },
                        {
                            // When the stream reports an error, the badge is hidden.
                            view.setNewMessageVisibility(false)
                        }))
    }

    /**
     * Called on every attach, so mobile insurances are requested each time.
     */
    private fun refreshMobileInsurances() {
        mobileInsuranceModel
                .load()
                .ignoreElements()
                .onErrorComplete()
                .subscribe()
    }
}
