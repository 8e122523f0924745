/*
 * Classifies Smart TV plans from a backend key and an add-on flag.
 */
package lv.tele2.app.entities.smarttv

enum class SmartTvPlanType {
    STANDARD,
    HARDWARE,
    TV_PRODUCT,
    ADD_ON,
    UNKNOWN;

    val isAddOn: Boolean get() = this == ADD_ON

    companion object {
        const val KEY_STANDARD = "Standard"
        const val KEY_HARDWARE = "HW"
        const val KEY_TV_PRODUCT = "TV Product"

        /**
         * The add-on flag wins over the key. Otherwise the key is matched ignoring case, so "hw"
         * gives HARDWARE and an unrecognised key gives UNKNOWN.
         */
        fun fromValues(key: String, isAddOn: Boolean): SmartTvPlanType {
            return when {
                isAddOn -> ADD_ON
                key.equals(KEY_STANDARD, ignoreCase = true) -> STANDARD
                key.equals(KEY_HARDWARE, ignoreCase = true) -> HARDWARE
                key.equals(KEY_TV_PRODUCT, ignoreCase = true) -> TV_PRODUCT
                else -> UNKNOWN
            }
        }
    }
}
