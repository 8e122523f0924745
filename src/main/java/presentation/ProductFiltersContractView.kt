package presentation

import app.shop.filters.ProductFilters

/**
 * The product filters drawer as its presenter sees it.
 */
interface ProductFiltersContractView {

    fun setPossibleFilters(filters: ProductFilters)

    fun showError(throwable: Throwable, message: String)
}
