package lv.tele2.app.entities.torderia

/**
 * Model class for internet security filter
 * @param enabled True if filter is enabled
 * @param type Internet security filter types, website filtering :)
 */
data class NetSecurityFiltersResponseItem(val enabled: Boolean, val type: String){
    companion object {
        /**
         * The filter is off, and its empty type maps to UNDEFINED through fromString.
         */
        fun asEmpty(): NetSecurityFiltersResponseItem {
            return NetSecurityFiltersResponseItem(false, "")
        }
    }
}
