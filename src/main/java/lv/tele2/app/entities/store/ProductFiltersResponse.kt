/*
 * Holds the store's product filter options, which Gson reads from JSON: lists of manufacturer and
 * type names, plus the lowest and highest monthly and SIM-free prices.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class ProductFiltersResponse(
    @field:SerializedName("manufacturers")
    val manufacturers: List<String>,
    @field:SerializedName("types")
    val types: List<String>,
    @field:SerializedName("min_monthly_price")
    val minMonthlyPrice: Double,
    @field:SerializedName("max_monthly_price")
    val maxMonthlyPrice: Double,
    @field:SerializedName("min_simfree_price")
    val minSimFreePrice: Double,
    @field:SerializedName("max_simfree_price")
    val maxSimFreePrice: Double
)
