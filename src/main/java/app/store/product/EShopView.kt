/*
 * Adds to BaseView the counts, title and product list that the presenter sends to the screen.
 */
package app.store.product

import app.mvp.BaseView

interface EShopView : BaseView {

    fun showFilterCount(filterCount: Int)

    fun setTitle(title: String)

    fun showProducts(products: List<ProductListItem>)

    fun showResultCount(resultCount: Int)

    fun hideFilterCount()
}
