/*
 * Rule types keyed by their external title. fromString needs an exact match and returns UNDEFINED
 * for anything else.
 */
package lv.tele2.app.entities.torderia

enum class NetSecurityRuleType(val externalTitle: String) {
    ENTERTAINMENT("Entertainment"),
    UNDEFINED("");

    companion object {
        fun fromString(str: String): NetSecurityRuleType =
            values().firstOrNull { it.externalTitle == str } ?: UNDEFINED
    }
}
