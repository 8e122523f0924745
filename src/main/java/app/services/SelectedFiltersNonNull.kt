package app.services

/**
 * Same fields as SelectedFilters, but every price bound must be given.
 */
data class SelectedFiltersNonNull(

    val deviceTypes: List<String>,
    val manufacturers: List<String>,

    val monthlyPriceMin: Float,
    val monthlyPriceMax: Float,

    val fullPriceMin: Float,
    val fullPriceMax: Float

)
