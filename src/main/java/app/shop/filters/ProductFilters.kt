package app.shop.filters

/**
 * Selectable filters for main filterable fields for products.
 */
data class ProductFilters(
    /** Selectable filters for product types. */
    val typeFilters: List<SelectableFilter<String>>,
    /** Selectable filters for manufacturers. */
    val manufacturerFilters: List<SelectableFilter<String>>,
    /** Minimum price for monthly pay. */
    val monthlyMin: Float,
    /** Maximum price for monthly pay. */
    val monthlyMax: Float,
    /** Minimum full price. */
    val fullPriceMin: Float,
    /** Maximum full price. */
    val fullPriceMax: Float
)
