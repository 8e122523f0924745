package lv.tele2.app.entities.torderia

/**
 * All possible internet security filters
 */
enum class NetSecurityFilterType(val title: String) {
    SECURITY("Security"),
    ADULT("Adult"),
    ENTERTAINMENT("Entertainment"),
    CRIME("Crime"),
    ADVERTISEMENT("Advertisement"),
    /**
     * Also the result for an empty type string.
     */
    UNDEFINED("");

    companion object {
        /**
         * Initializes internet security type from String
         */
        fun fromString(str: String): NetSecurityFilterType {
            // The match is exact and case-sensitive, so "adult" gives UNDEFINED, not ADULT.
            return values().find { it.title == str } ?: UNDEFINED
        }

    }
}
