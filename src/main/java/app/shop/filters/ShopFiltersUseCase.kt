/*
 * Turns filter, product and category responses into UI-ready filter items, product list items and
 * categories, and handles selected filters. loadFilters sets a type on productFiltersModel, clears
 * its cache, fetches, then maps the result through mapFilters. loadProductItems and loadCategories
 * delegate to their models and map through the companion helpers. Those helpers keep no state:
 * parseFilterQuery builds SelectedFilters from query pairs, countActiveFilters counts them for
 * display, and buildPriceRange clamps them to known price ranges.
 */
package app.shop.filters

import android.content.res.Resources
import app.eshop.EShopCategory
import app.language.LanguageManager
import app.services.SelectedFilters
import app.services.SelectedFiltersNonNull
import app.store.product.ProductListItem
import io.reactivex.Single
import com.npdconcept.android.tele2.postpaid.R
import com.squareup.picasso.Picasso
import lv.tele2.app.entities.store.EShopCategoriesResponse
import lv.tele2.app.entities.store.EShopProductResponse
import lv.tele2.app.entities.store.FilterEntity
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.MiscUtils

class ShopFiltersUseCase(
    private val productsModel: ProductsModel,
    private val getEShopCategoriesModel: GetEShopCategoriesModel,
    private val getEShopProductsByTypeModel: GetEShopProductsByTypeModel,
    private val productFiltersModel: ProductFiltersModel,
    private val translationsUseCase: LanguageManager,
    private val resources: Resources
) {

    /**
     * setType runs before the cache is cleared and the data fetched. firstOrError keeps only the
     * first mapped emission and fails the Single if the stream completes empty.
     */
    fun loadFilters(filterType: String): Single<ProductFilters> {
        productFiltersModel.setType(filterType)
        return productFiltersModel.removeFromCache()
            .flatMap {
                productFiltersModel.fetchData().map { r -> mapFilters(r) }
            }
            .firstOrError()
    }

    /**
     * Manufacturers are matched by fieldLabel, prices by fieldName. The device-type list gets only
     * its "all" entry, because no keys are passed. Each missing price entry becomes 0F, so a
     * response without "maxSimfreePrice" yields a full-price maximum of 0.
     */
    fun mapFilters(response: List<FilterEntity>): ProductFilters {
        val manufacturers = response.find { it.fieldLabel == "manufacturer" }
        val deviceTypesFilter = buildFilterItems(resources.getString(R.string.shop_filter_btn_all_devices), emptyList(), true)
        // Null or empty manufacturer values are kept here and dropped later in buildFilterItems.
        val manufacturersFilter = buildFilterItems(resources.getString(R.string.shop_filter_btn_all_manufactures), manufacturers?.values?.map { it.value } ?: emptyList(), false)
        val minMonthlyPrice = response.find { it.fieldName == "minMonthlyPrice" }
        val maxMonthlyPrice = response.find { it.fieldName == "maxMonthlyPrice" }
        val minSimfreePrice = response.find { it.fieldName == "minSimfreePrice" }
        val maxSimfreePrice = response.find { it.fieldName == "maxSimfreePrice" }
        return ProductFilters(
            deviceTypesFilter,
            manufacturersFilter,
            minMonthlyPrice?.valueLimit?.toFloat() ?: 0F,
            maxMonthlyPrice?.valueLimit?.toFloat() ?: 0F,
            minSimfreePrice?.valueLimit?.toFloat() ?: 0F,
            maxSimfreePrice?.valueLimit?.toFloat() ?: 0F
        )
    }

    /**
     * priceLabel is passed through to mapProducts, where it prefixes each full price.
     */
    fun loadProductItems(filters: SelectedFilters, priceLabel: String): Single<List<ProductListItem>> {
        return productsModel.getFilteredProducts(filters)
            .map { r -> mapProducts(r, priceLabel) }
    }

    /**
     * Single.fromObservable errors if the stream completes empty or emits more than one list.
     * Mapping also starts a Picasso image fetch for each category.
     */
    fun loadCategories(): Single<List<EShopCategory>> {
        return Single.fromObservable(getEShopCategoriesModel.fetchData()
            .map { r -> mapCategories(r) })
    }

    /**
     * Returns the preselected ALL entry first, whose label and value are both selectAllText, then
     * one SELF entry per non-null, non-empty key. Each SELF entry's value is lowercased, and its
     * label is either the translation for the key in its original case or the raw key. Example:
     * keys ["Apple", null, ""] untranslated give [All (selected), Apple/"apple"].
     */
    fun buildFilterItems(selectAllText: String, filterKeys: List<String?>, translate: Boolean): List<SelectableFilter<String>> {
        return listOf(SelectableFilter(selectAllText, selectAllText, FilterScope.ALL).apply { isSelected = true })
            .plus(filterKeys.filter { !it.isNullOrEmpty() }.map {
                // The !! cannot fail here, because the filter above removed null keys.
                val label = if (translate) translationsUseCase.getTranslation(getFilterButtonKey(it!!)) else it!!
                SelectableFilter(label, it.lowercase(), FilterScope.SELF)
            })
    }

    companion object {

        /**
         * Repeated "type" and "manufacturer" pairs are all collected in order, while each price
         * uses only its first pair, and a value that is not a float becomes null. Example:
         * ("type","phone"), ("type","tablet"), ("minMonthlyPrice","abc") give deviceTypes [phone,
         * tablet] and monthlyPriceMin null.
         */
        @JvmStatic
        fun parseFilterQuery(query: String): SelectedFilters {
            val params = MiscUtils.parseQueryParams(query)
            return SelectedFilters(
                deviceTypes = params.filter { p -> p.first == "type" }.map { p -> p.second },
                manufacturers = params.filter { p -> p.first == "manufacturer" }.map { p -> p.second },
                monthlyPriceMin = params.find { p -> p.first == "minMonthlyPrice" }?.second?.let { s -> s.toFloatOrNull() },
                monthlyPriceMax = params.find { p -> p.first == "maxMonthlyPrice" }?.second?.let { s -> s.toFloatOrNull() },
                fullPriceMin = params.find { p -> p.first == "minSimfreePrice" }?.second?.let { s -> s.toFloatOrNull() },
                fullPriceMax = params.find { p -> p.first == "maxSimfreePrice" }?.second?.let { s -> s.toFloatOrNull() }
            )
        }

        /**
         * Each price pair counts once if either bound is set, and every device type and
         * manufacturer counts one. A device type equal to filterCategory is then subtracted.
         * Example: fullPriceMin 100, deviceTypes [phones, tablets], manufacturers [apple],
         * category "phones" give 1 + 3 - 1 = 3.
         */
        fun countActiveFilters(selectedFilters: SelectedFilters, filterCategory: String): Int {
            var activeFilters = 0
            if (selectedFilters.fullPriceMin != null || selectedFilters.fullPriceMax != null) activeFilters++
            if (selectedFilters.monthlyPriceMin != null || selectedFilters.monthlyPriceMax != null) activeFilters++
            activeFilters += selectedFilters.deviceTypes.size + selectedFilters.manufacturers.size
            if (selectedFilters.deviceTypes.contains(filterCategory)) activeFilters--
            return activeFilters
        }

        /**
         * A minimum is kept only if it is at least the range's first value, and a maximum only if
         * it is at most the second. Otherwise, or when null, the bound becomes that range end.
         * Example: monthly range (10, 50) with min 5 and max null gives 10 and 50.
         */
        fun buildPriceRange(filters: SelectedFilters, monthlyPriceRange: Pair<Float, Float>, fullPriceRange: Pair<Float, Float>): SelectedFiltersNonNull {
            return SelectedFiltersNonNull(
                filters.deviceTypes, filters.manufacturers,
                filters.monthlyPriceMin?.takeIf { it >= monthlyPriceRange.first } ?: monthlyPriceRange.first,
                filters.monthlyPriceMax?.takeIf { it <= monthlyPriceRange.second } ?: monthlyPriceRange.second,
                filters.fullPriceMin?.takeIf { it >= fullPriceRange.first } ?: fullPriceRange.first,
                filters.fullPriceMax?.takeIf { it <= fullPriceRange.second } ?: fullPriceRange.second
            )
        }

        /**
         * Builds the translation key that buildFilterItems looks up for a device type.
         */
        fun getFilterButtonKey(deviceType: String) = "shop_filter_btn_${deviceType}"

        /**
         * Categories are sorted by priority in ascending order; sortedWith is stable, so equal
         * priorities keep their response order.
         */
        fun mapCategories(response: List<EShopCategoriesResponse>): List<EShopCategory> =
            response.sortedWith(PriorityComparator()).mapTo(ArrayList(response.size)) { c ->
                // Preload the category image into Picasso's cache
                Picasso.get().load(c.imageUrl).fetch()
                EShopCategory(c.type, c.label, c.imageUrl)
            }

        /**
         * @param priceLabel Text used as a prefix of the full price.
         * */
        fun mapProducts(response: List<EShopProductResponse>, priceLabel: String): List<ProductListItem> {
            // The old monthly price is wrapped in strike tags for HTML rendering, and a null or
            // empty value gives an empty string.
            return response.mapTo(ArrayList(response.size)) { product ->
                val prizeOld = if (!product.monthlyPriceOld.isNullOrEmpty()) "<strike>${product.monthlyPriceOld}</strike>" else ""
                val fullPrice = formatPriceLabel(priceLabel, product.simFreePrice, product.simFreePriceOld)
                // A null monthly price gives an empty string rather than a formatted zero.
                val monthlyPrice = if (product.monthlyPrice != null) FormatUtils.formatDecimal(product.monthlyPrice.toBigDecimal()) else ""
                ProductListItem(
                    product.manufacturer ?: "",
                    product.model,
                    product.image,
                    product.url,
                    monthlyPrice,
                    prizeOld,
                    fullPrice,
                    product.withGift, product.giftImage, product.additionalBonuses.hotOffer, product.specification.has5g,
                    product.specification.hasEsim,
                    product.colorsMatrix,
                    product.colors
                )
            }
        }

        /**
         * With both prices present, the result is "label price | <strike>old</strike>"; with only
         * the new price, it is "label price". A null new price gives "" even if the old price is
         * set, and a NumberFormatException from either BigDecimal conversion also yields "".
         */
        fun formatPriceLabel(priceTranslation: String, simFreePrice: String?, simFreePriceOld: String?): String {
            return try {
                when {
                    simFreePrice != null && simFreePriceOld != null -> "%s %s | <strike>%s</strike>".format(
                        priceTranslation,
                        FormatUtils.formatEuroComma(simFreePrice.toBigDecimal()),
                        FormatUtils.formatEuroComma(simFreePriceOld.toBigDecimal())
                    )
                    simFreePrice != null -> "%s %s".format(priceTranslation, FormatUtils.formatEuroComma(simFreePrice.toBigDecimal()))
                    else -> ""
                }
            } catch (e: NumberFormatException) {
                ""
            }
        }

        /**
         * Orders categories by priority converted to Int, in ascending order.
         */
        private class PriorityComparator : Comparator<EShopCategoriesResponse> {
            override fun compare(r1: EShopCategoriesResponse, r2: EShopCategoriesResponse): Int {
                return compareValues(r1.priority.toInt(), r2.priority.toInt())
            }
        }
    }
}
