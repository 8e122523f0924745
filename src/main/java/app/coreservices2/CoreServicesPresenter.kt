/*
 * Loads the customer's active core services and then the available offers, shows both lists in the
 * view, and activates or cancels a service on request. Loading is chained: the active fetch shows
 * the loading indicator and, on success, stores its response and starts the available fetch, whose
 * completion hides the indicator and renders the lists. The two lateinit fields hold the last
 * fetched responses, and toggleCoreService reads both, so a switch only works after both loads
 * have succeeded. After a remote activate or disable completes, saveToCache rebuilds both lists
 * locally with the order marked pending, redraws the view and rewrites both caches.
 */
package app.coreservices2

import app.coreservices.AvailableCoreServicesCache
import app.coreservices.ActiveCoreServicesCache
import app.coreservices.CoreServiceRepository
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.ActiveCoreServicesResponse
import lv.tele2.app.entities.AvailableCoreServicesResponse
import lv.tele2.app.entities.CoreServiceEntity
import timber.log.Timber

class CoreServicesPresenter(
    errorHandler: ErrorMessageMapper,
    private val availableCoresModel: AvailableCoreServicesCache,
    private val activeCoresModel: ActiveCoreServicesCache,
    private val coresHandlingModel: CoreServiceRepository
) : ValueHolder<CoreServicesView>(errorHandler) {

    /**
     * Assigned only after a successful fetch; toggleCoreService reads both fields and throws
     * UninitializedPropertyAccessException if either is still unset.
     */
    private lateinit var currentAvailableCoresResponse: AvailableCoreServicesResponse
    private lateinit var currentActiveCoresResponse: ActiveCoreServicesResponse

    // ---------------------------------------------------------------------------------------------
    // Cores display
    // ---------------------------------------------------------------------------------------------

    private fun updateCoreLists(activeCoresResponse: ActiveCoreServicesResponse, availableCoresResponse: AvailableCoreServicesResponse) {
        // The second argument is false whenever that response reports a pending order; the third
        // is true for the active list and false for offers.
        val activeCores = activeCoresResponse.active.map {
            CoreServiceItem(it, !activeCoresResponse.orderIsPending,true)
        }

        val availableCores = availableCoresResponse.offers.map {
                        CoreServiceItem(it, !availableCoresResponse.orderIsPending, false)
                    }

        value!!.showCoreItems(activeCores.toMutableList(), availableCores.toMutableList())

        // The toolbar is reset only when neither response is pending. Responses built by
        // toggleCoreService are always pending, so a local change always ends in the warning.
        if (!activeCoresResponse.orderIsPending && !availableCoresResponse.orderIsPending) {
            value!!.resetToolbar()
        } else {
            showPendingOrderWarning()
        }
    }

    private fun loadAvailableCores(activeCoresResponse: ActiveCoreServicesResponse) {
        // Runs only after the active fetch succeeded; doFinally hides the loading indicator shown
        // in loadActiveCores on both success and error.
        disposables.add(availableCoresModel.fetchData()
                .doFinally {
                    value!!.hideLoading()
                }
                .subscribe({
                    currentAvailableCoresResponse = it
                    updateCoreLists(activeCoresResponse, it)
                }, {
                    Timber.d(it)
                    value!!.showError(it, handler.toErrorMessage(it).message)
                }))
    }

    private fun loadActiveCores() {
        disposables.add(activeCoresModel.fetchData()
                .doOnSubscribe {
                    value!!.showLoading()
                }
                .subscribe({
                    currentActiveCoresResponse = it
                    loadAvailableCores(it)
                }, {
                    Timber.d(it)
                    // Hidden here because the available fetch, whose doFinally would hide it,
                    // never starts on this path.
                    value!!.hideLoading()
                    value!!.showError(it, handler.toErrorMessage(it).message)
                }))
    }

    private fun showPendingOrderWarning() {
        value!!.showError(R.string.warning_pending_order)
        value!!.showPendingMessage()
    }

    // ---------------------------------------------------------------------------------------------
    // Activating/canceling service
    // ---------------------------------------------------------------------------------------------

    fun activateCoreService(id: String, category: String) {
        // The remote call runs first and saveToCache only after it completes, so a failed request
        // leaves the cached responses untouched and the view is asked to refresh its items.
        disposables.add(coresHandlingModel.activateService(id, category).andThen(saveToCache(id, true))
                .doOnSubscribe {
                    value!!.showLoading()
                }
                .doFinally {
                    value?.hideLoading()
                }
                .subscribe({
                    Timber.d("Core service activated: %s", id)
                }, {
                    Timber.d(it)
                    value?.showError(it, handler.toErrorMessage(it).message)
                    value?.refreshCoreItems()
                }))
    }

    fun onCoreServiceSwitched(id: String, isChecked: Boolean) {
        // A switch reported with isChecked false only shows the dialog; only a true value goes on
        // to disableService.
        if (!isChecked) {
            value?.showNotRemovableDialog()
            return
        }

        disposables.add(coresHandlingModel.disableService(id).andThen(saveToCache(id, false))
                .doOnSubscribe {
                    value!!.showLoading()
                }
                .doFinally {
                    value?.hideLoading()
                }
                .subscribe({
                    Timber.d("Core service canceled: %s", id)
                }, {
                    Timber.d(it)
                    value?.showError(it, handler.toErrorMessage(it).message)
                    value?.refreshCoreItems()
                }))
    }

    // ---------------------------------------------------------------------------------------------
    // Primary interactions (View)
    // ---------------------------------------------------------------------------------------------

    fun reloadCores() {
        loadActiveCores()
    }

    // Applies the change locally, shows it and replaces both cached responses
    fun saveToCache(id: String, forEnabling : Boolean) : Completable {

        // fromCallable defers the local rebuild until subscription, which andThen delays until the
        // remote call has completed. Example: active [A], offers [B, C]; activating B gives active
        // [B, A] and offers [C].
        val ddd = Single.fromCallable{ toggleCoreService(active = forEnabling, presenter = this, coreServiceId = id)}

        // Both caches are cleared before either is written; an error in any step skips the
        // remaining ones and reaches the caller's error handler.
        return ddd.flatMapCompletable { ableResponses ->
            availableCoresModel.removeFromCache().ignoreElements()
                .andThen(activeCoresModel.removeFromCache().ignoreElements())
                .andThen(availableCoresModel.saveToCacheCompletable(ableResponses.available))
                .andThen(activeCoresModel.saveToCacheCompletable(ableResponses.active))
        }
    }


    private fun toggleCoreService(active : Boolean, presenter: CoreServicesPresenter,
                                  coreServiceId: String
    ): ActiveAndAvailableCores {
        val activeCores = mutableListOf<CoreServiceEntity>()
        val availableCores = mutableListOf<CoreServiceEntity>()

        val activeCoresResponse: ActiveCoreServicesResponse
        val availableCoresResponse: AvailableCoreServicesResponse

        if (active) {
            // first throws NoSuchElementException when the id is absent, and fromCallable turns
            // that into an error of the returned Completable.
            val toActivate = presenter.currentAvailableCoresResponse.offers.first { it.id == coreServiceId }
            activeCores.add(toActivate)
        } else {
            val toCancel = presenter.currentActiveCoresResponse.active.first { it.id == coreServiceId }
            availableCores.add(toCancel)
        }

        // The toggled id is skipped in both loops, so it appears once, at the head of its new
        // list, and the other items keep their order.
        presenter.currentAvailableCoresResponse.offers.forEach {
            if (it.id != coreServiceId) {
                availableCores.add(it)
            }
        }

        presenter.currentActiveCoresResponse.active.forEach {
            if (it.id != coreServiceId) {
                activeCores.add(it)
            }
        }

        // Both responses are marked pending, so updateCoreLists shows the pending-order warning.
        activeCoresResponse = ActiveCoreServicesResponse(active = activeCores, orderIsPending = true)
        availableCoresResponse = AvailableCoreServicesResponse(offers = availableCores, orderIsPending = true)

        presenter.updateCoreLists(activeCoresResponse, availableCoresResponse)
        return ActiveAndAvailableCores(activeCoresResponse, availableCoresResponse)
    }
}
