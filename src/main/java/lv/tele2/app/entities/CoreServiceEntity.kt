package lv.tele2.app.entities

import ce.c_2
import java.io.Serializable

/**
 * Only category and the four prices may be null; callers must handle a service with no price.
 */
data class CoreServiceEntity(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("description") val description: String,
    @c_2("category") val category: String?,
    @c_2("recurringPrice") val recurringPrice: Double?,
    @c_2("oneTimePrice") val oneTimePrice: Double?,
    @c_2("recurringDiscountPrice") val recurringDiscountPrice: Double?,
    @c_2("oneTimeDiscountPrice") val oneTimeDiscountPrice: Double?,
    @c_2("isRemovable") val isRemovable: Boolean
) : Serializable
