package lv.tele2.app.entities

import ce.c_2
import java.math.BigDecimal
import java.util.Date

/**
 * Data-class equality uses BigDecimal.equals, which is scale-sensitive: price 1.0 differs from
 * 1.00.
 */
data class Product(
    @c_2("id") val id: String,
    @c_2("id2") val id2: String,
    @c_2("title") val title: String,
    @c_2("url") val url: String,
    @c_2("image_url") val imageUrl: String,
    @c_2("description") val description: String,
    @c_2("price") val price: BigDecimal,
    @c_2("sale_price") val salePrice: BigDecimal?,
    @c_2("created") val created: Date
)
