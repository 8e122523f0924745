/*
 * Operations a product filters view exposes to its caller: showing the filter selector with a
 * listener, showing or hiding progress, and reading, setting or clearing the selected filters and
 * the search query.
 */
package app.formfields

import androidx.drawerlayout.widget.DrawerLayout
import app.services.SelectedFilters
import lv.tele2.app.ui.store.filters.ProductFiltersView

interface ProductFiltersContract {
    fun showFilterSelector(listener: ProductFiltersView.FilterListener)

    fun showProgress()

    fun hideProgress()

    fun clearFilters()

    fun getFilters(): SelectedFilters

    fun setSearchQuery(query: String)

    fun setFilters(filters: SelectedFilters)

    fun setDrawerListener(listener: DrawerLayout.DrawerListener)
}
