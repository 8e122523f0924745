package app.services

import app.account.AccountStore
import app.insurance.MobileInsuranceCache
import app.rx.AppSchedulers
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
    private val subscriptions = fh.a_2()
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
        subscriptions.d()
    }

    /**
     * The view must be assigned before this runs, because both callbacks use it.
     */
    private fun subscribeToMessageCount() {
        subscriptions.b(supportUseCase
            .unreadCount
            .G(schedulers.subscribeScheduler())
            .A(schedulers.observeScheduler())
                .E(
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
                .getMobileInsurances()
                .O()
                .z()
                .C()
    }
}
