package presentation

import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.shop.filters.ShopFiltersUseCase
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Loads the filters a shop category offers (manufacturers and price ranges) and hands them to the
 * filters drawer; a failed load is shown as an error.
 */
class ProductFiltersPresenter(
    private val shopFiltersUseCase: ShopFiltersUseCase,
    private val schedulers: AppSchedulers,
    private val errorMapper: ErrorMessageMapper
) {

    private var view: ProductFiltersContractView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: ProductFiltersContractView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun loadFilters(category: String) {
        disposables.add(
            shopFiltersUseCase.loadFilters(category)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe({ filters ->
                    view?.setPossibleFilters(filters)
                }, { throwable ->
                    Timber.d(throwable)
                    view?.showError(throwable, errorMapper.toErrorMessage(throwable).message)
                })
        )
    }
}
