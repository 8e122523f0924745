/*
 * Discards each ProductFilters value; EShopPresenter uses it as the success callback when loading
 * filters.
 */
package app.store.product

import app.shop.filters.ProductFilters

internal object EShopIgnoreErrorAction : (ProductFilters) -> Unit {
    override fun invoke(filters: ProductFilters) {
    }
}
