package lv.tele2.app.entities.store

import ce.c_2

/**
 * Price ranges arrive as two separate Double pairs, one monthly and one sim-free, each with its
 * own minimum and maximum.
 */
data class ProductFiltersResponse(
    @field:c_2("manufacturers")
    val manufacturers: List<String>,
    @field:c_2("types")
    val types: List<String>,
    @field:c_2("min_monthly_price")
    val minMonthlyPrice: Double,
    @field:c_2("max_monthly_price")
    val maxMonthlyPrice: Double,
    @field:c_2("min_simfree_price")
    val minSimFreePrice: Double,
    @field:c_2("max_simfree_price")
    val maxSimFreePrice: Double
)
