/*
 * Sends one SIM prepare request for the active number and user type, then keeps its outcome so a
 * listener can be told at any time. Success and failure both clear the held subscription, store
 * the error or null, set prepared and notify the current listener on the observe scheduler. The
 * listener setter replays the stored outcome, so assigning the listener before or after the result
 * both work.
 */
package app.sim

import app.account.AccountStore
import api.ApiService
import app.rx.AppSchedulers
import io.reactivex.CompletableObserver
import disposables.CompositeDisposable
import lv.tele2.app.entities.sim.SimPrepareOrderRequest

class PrepareSimInteractor(
    private val apiService: ApiService,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers
) {

    private val disposables = CompositeDisposable()
    /**
     * Stays true once any result arrives; a repeated prepareSim keeps the old outcome until the
     * new result replaces it.
     */
    private var prepared = false
    private var prepareError: Throwable? = null

    // A listener set after the request has finished is notified right away.
    var listener: CompletableObserver? = null
        set(value) {
            field = value
            if (prepared) {
                val error = prepareError
                if (error != null) value?.onError(error) else value?.onComplete()
            }
        }

    /**
     * Drops an in-flight request without telling the listener; prepared and prepareError keep
     * their values.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    private fun onPrepared() {
        disposables.clear()
        prepareError = null
        prepared = true
        listener?.onComplete()
    }

    fun prepareSim() {
        disposables.add(
            apiService.prepareSim(
                SimPrepareOrderRequest(
                    msisdn = accountHelper.getActiveMsisdn(),
                    userType = LegalTypeNames.nameOf(accountHelper.getCustomerLegalType())
                )
            )
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { onPrepared() },
                    {
                        disposables.clear()
                        prepareError = it
                        prepared = true
                        listener?.onError(it)
                    }
                )
        )
    }
}
