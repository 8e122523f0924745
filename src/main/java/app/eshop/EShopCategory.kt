package app.eshop

/**
 * A store category as the shop screens show it: its type key, shown label and image.
 */
data class EShopCategory(
    val type: String,
    val label: String,
    val imageUrl: String
)
