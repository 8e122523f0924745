/*
 * Loads filters and product items through ShopFiltersUseCase and sends the outcome to an
 * EShopView. attach stores the view and subscribes to filter loading, and loadProducts runs again
 * for each filter change. Every subscription goes into one CompositeDisposable, and view must be
 * attached before any load.
 */
package app.store.product

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import app.language.ErrorMessageMapper
import app.language.LanguageManager
import app.services.SelectedFilters
import app.shop.filters.ShopFiltersUseCase
import timber.log.Timber

class EShopPresenter @Inject constructor(private val eshopUseCase: ShopFiltersUseCase,
                                         private val translationsUseCase: LanguageManager,
                                         private val context: Context,
                                         private val errorHandler: ErrorMessageMapper) {

    private val disposables = CompositeDisposable()

    lateinit var view: EShopView

    /**
     * Set on the first attach even when filters were null, so later attaches never load products;
     * only direct loadProducts calls do.
     */
    private var loaded = false

    fun attach(view: EShopView, filters: SelectedFilters?, categoryType: String) {
        this.view = view
        disposables.add(eshopUseCase
            .loadFilters(categoryType)
            .subscribe(EShopIgnoreErrorAction) { showError(it) })
        if (loaded) return
        filters?.let { loadProducts(it, categoryType) }
        loaded = true
    }

    /**
     * Disposes in-flight loads but keeps the container usable for the next attach; disposing also
     * runs doFinally, which hides the loading indicator.
     */
    fun detach() = disposables.clear()

    fun loadProducts(filters: SelectedFilters, categoryType: String) {
        val moreDataPriceLabel = context.getString(R.string.order_more_data_price)
        disposables.add(eshopUseCase
            .loadProductItems(filters, moreDataPriceLabel)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribe({ products ->
                view.showProducts(products)
                view.showResultCount(products.size)
                val filterCount = ShopFiltersUseCase.countActiveFilters(filters, categoryType)
                if (filterCount > 0) {
                    view.showFilterCount(filterCount)
                } else {
                    view.hideFilterCount()
                }
                // With deviceTypes [phones] the key is shop_filter_btn_phones; an empty list makes
                // firstOrNull null, and the concatenation turns that into shop_filter_btn_null, so
                // an empty translation falls back to store_title.
                val key = "shop_filter_btn_" + filters.deviceTypes.firstOrNull()
                val translation = translationsUseCase.getTranslation(key)
                val defaultTranslation = translationsUseCase.getTranslation("store_title")
                view.setTitle(if (translation.isNotEmpty()) translation else defaultTranslation)
            }, { showError(it) }))
    }

    private fun showError(e: Throwable) {
        Timber.d(e)
        view.showError(e, errorHandler.toErrorMessage(e).message)
    }

    companion object
}
