/*
 * Loads vehicles from the repository and pushes loading, list, empty or error states to the
 * attached view.
 */
package vehicles

import disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import timber.log.Timber

class VehiclesPresenter(
		private val errorHandler: ErrorMessageMapper,
		private val vehiclesRepository: VehiclesRepository,
		private val schedulerProvider: AppSchedulers
) {

	private var view: VehiclesView? = null
	private var disposables = CompositeDisposable()

	fun fetchVehicles() {
		// Loading is shown on subscribe and hidden after success or error. An empty list shows the
		// empty state, and an error shows a mapped message followed by the empty state.
		val disposable: Disposable = vehiclesRepository.loadVehicles()
				.subscribeOn(schedulerProvider.subscribeScheduler())
				.observeOn(schedulerProvider.observeScheduler())
				.doOnSubscribe { view?.showLoading() }
				.doAfterTerminate { view?.hideLoading() }
				.subscribe({ vehicles ->
					if (vehicles.isNotEmpty()) {
						view?.showVehicles(vehicles)
					} else {
						view?.showEmpty()
					}
				},{ e ->
					Timber.w(e)
					view?.showError(e, errorHandler.toErrorMessage(e).message)
					view?.showEmpty()
				})
		disposables.add(disposable)
	}

	fun attachView(view: VehiclesView) {
		this.view = view
	}

	fun detachView() {
		this.view = null
		// Disposing cancels in-flight loads; a fresh container is created so that later fetches
		// are tracked in one that was not disposed.
		disposables.dispose()
		disposables = CompositeDisposable()
	}

}
