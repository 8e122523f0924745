package app.shop.filters

/**
 * Whether a filter item selects only its own value or stands for all values.
 * */
enum class FilterScope { SELF, ALL }
