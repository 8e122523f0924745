/*
 * Loads vehicles from VehiclesRepository on the provided schedulers and forwards progress,
 * results, empty lists or errors to the attached view. When no view is attached, these events are
 * dropped. Subscriptions are kept in a CompositeDisposable, which detachView clears.
 */
package app.myvehicles

import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import disposables.CompositeDisposable
import timber.log.Timber
import vehicles.VehiclesRepository

internal class VehicleListPresenter(
    private val errorHandler: ErrorMessageMapper,
    private val vehiclesRepository: VehiclesRepository,
    private val schedulerProvider: AppSchedulers
) {
    private val disposables = CompositeDisposable()
    private var view: VehicleListView? = null

    fun loadVehicles() {
        val disposable = vehiclesRepository.loadVehicles()
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .doOnSubscribe {
                view?.showProgress()
            }
            .doAfterTerminate {
                view?.hideProgress()
            }
            .subscribe(
                { vehicles ->
                    if (vehicles.isEmpty()) {
                        view?.showEmpty()
                    } else {
                        view?.showVehicles(vehicles)
                    }
                },
                { error ->
                    Timber.w(error)
                    // The error is logged and shown with the mapped message through showError,
                    // which comes from BaseView.
                    view?.showError(error, errorHandler.toErrorMessage(error).message)
                }
            )
        // detachView clears this, which ends a load that is still running.
        disposables.add(disposable)
    }

    fun attachView(view: VehicleListView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        disposables.clear()
    }
}
